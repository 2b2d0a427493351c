/*
 * Member entry keyed by "account_id", "nickname" and "head_img_url". MemberBean accepts the same
 * three keys through its alternate names, so either class can parse this shape.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

import com.google.gson.annotations.SerializedName;

public class ShareMemberBean extends DataContainer {
 @SerializedName("head_img_url")
 private String headUrl;
 @SerializedName("account_id")
 private long id;
 @SerializedName("nickname")
 private String memberUserName;

 public String getHeadUrl() {
  return headUrl;
 }

 public void setHeadUrl(String headUrl) {
  this.headUrl = headUrl;
 }

 public long getId() {
  return id;
 }

 public void setId(long id) {
  this.id = id;
 }

 public String getMemberUserName() {
  return memberUserName;
 }

 public void setMemberUserName(String memberUserName) {
  this.memberUserName = memberUserName;
 }
}
