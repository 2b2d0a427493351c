/*
 * Stores the signed-in user both as a Room row in the "user" table and as a Gson target for JSON.
 * Room takes column names from the field names, since no @ColumnInfo is given, while Gson uses the
 * @SerializedName keys. Renaming a field therefore changes the table schema but not the JSON
 * mapping, and editing an annotation does the reverse. Room reaches the private fields through the
 * matching getters and setters, so their names must stay in step with the fields.
 */
package com.belviren.commonlib.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "user")
public final class UserInfo {
 /**
  * Local row key that Room assigns on insert while it is 0. It is separate from the server's
  * userId and has no annotation, so Gson would only fill it from a key named "kid".
  */
 @PrimaryKey(autoGenerate = true)
 private long kid;
 @SerializedName("id")
 private long userId;
 @SerializedName("token")
 private String userToken;

 @SerializedName("openid")
 private String userOpenId;

 @SerializedName("nickname")
 private String userNickName;

 @SerializedName("head_img_url")
 private String userHeadImg;

 @SerializedName("birthday")
 private String userBirthday;

 /**
  * Date kept as a string. The field name spells "Lase", and that spelling is also the column name.
  */
 @SerializedName("last_report_date")
 private String userLaseReportDate;

 /**
  * Age, height and weight are read and stored as strings, so any arithmetic needs parsing first.
  */
 @SerializedName("age")
 private String userAge;

 @SerializedName("phone")
 private String userPhone;

 @SerializedName("sex")
 private int userSex;

 @SerializedName("height")
 private String userHeight;

 @SerializedName("weight")
 private String userWeight;


 @SerializedName("refresh_token")
 private String userRefreshToken;


 public long getKid() {
  return kid;
 }

 public void setKid(long kid) {
  this.kid = kid;
 }

 public String getUserAge() {
  return userAge;
 }

 public void setUserAge(String userAge) {
  this.userAge = userAge;
 }

 public String getUserBirthday() {
  return userBirthday;
 }

 public void setUserBirthday(String userBirthday) {
  this.userBirthday = userBirthday;
 }

 public String getUserHeadImg() {
  return userHeadImg;
 }

 public void setUserHeadImg(String userHeadImg) {
  this.userHeadImg = userHeadImg;
 }

 public String getUserHeight() {
  return userHeight;
 }

 public void setUserHeight(String userHeight) {
  this.userHeight = userHeight;
 }

 public long getUserId() {
  return userId;
 }

 public void setUserId(long userId) {
  this.userId = userId;
 }

 public String getUserLaseReportDate() {
  return userLaseReportDate;
 }

 public void setUserLaseReportDate(String userLaseReportDate) {
  this.userLaseReportDate = userLaseReportDate;
 }

 public String getUserNickName() {
  return userNickName;
 }

 public void setUserNickName(String userNickName) {
  this.userNickName = userNickName;
 }

 public String getUserOpenId() {
  return userOpenId;
 }

 public void setUserOpenId(String userOpenId) {
  this.userOpenId = userOpenId;
 }

 public String getUserPhone() {
  return userPhone;
 }

 public void setUserPhone(String userPhone) {
  this.userPhone = userPhone;
 }

 public String getUserRefreshToken() {
  return userRefreshToken;
 }

 public void setUserRefreshToken(String userRefreshToken) {
  this.userRefreshToken = userRefreshToken;
 }

 public int getUserSex() {
  return userSex;
 }

 public void setUserSex(int userSex) {
  this.userSex = userSex;
 }

 public String getUserToken() {
  return userToken;
 }

 public void setUserToken(String userToken) {
  this.userToken = userToken;
 }

 public String getUserWeight() {
  return userWeight;
 }

 public void setUserWeight(String userWeight) {
  this.userWeight = userWeight;
 }
}
