/*
 * Holds one member record read by Gson. Two of its keys accept an alternate name, so the class
 * reads objects keyed "id"/"member_name" as well as objects keyed "account_id"/"nickname", the
 * keys ShareMemberBean uses. When both forms of a key appear in one object, Gson keeps the value
 * it reads last.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

import com.google.gson.annotations.SerializedName;

public final class MemberBean extends DataContainer{
 @SerializedName(value = "id",alternate = "account_id")
 private long id;

 /**
  * JSON key "ischeck" maps here. Gson sees the field as isCheck, while the accessors are named
  * isCheck and setCheck.
  */
 @SerializedName("ischeck")
 private boolean isCheck;

 @SerializedName("member_id")
 private long memberId;

 @SerializedName(value = "member_name",alternate = "nickname")
 private String memberUserName;

 @SerializedName("head_img_url")
 private String memberHeader;

 @SerializedName("total_report")
 private int totalReport;

 @SerializedName("phone")
 private String userPhone;

 public long getId() {
  return id;
 }

 public void setId(long id) {
  this.id = id;
 }

 public String getMemberHeader() {
  return memberHeader;
 }

 public void setMemberHeader(String memberHeader) {
  this.memberHeader = memberHeader;
 }

 public long getMemberId() {
  return memberId;
 }

 public void setMemberId(long memberId) {
  this.memberId = memberId;
 }

 public String getMemberUserName() {
  return memberUserName;
 }

 public void setMemberUserName(String memberUserName) {
  this.memberUserName = memberUserName;
 }

 public int getTotalReport() {
  return totalReport;
 }

 public void setTotalReport(int totalReport) {
  this.totalReport = totalReport;
 }

 public String getUserPhone() {
  return userPhone;
 }

 public void setUserPhone(String userPhone) {
  this.userPhone = userPhone;
 }

 public boolean isCheck() {
  return isCheck;
 }

 public void setCheck(boolean check) {
  isCheck = check;
 }
}
