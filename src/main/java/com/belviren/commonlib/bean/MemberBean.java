package com.belviren.commonlib.bean;

import model.DataContainer;

import u4.c_2;

public final class MemberBean extends DataContainer{
 /**
  * Two keys are listed for id ("id", "account_id") and for memberUserName ("member_name",
  * "nickname"). ShareMemberBean uses the second key of each.
  */
 @c_2(value = "id",alternate = "account_id")
 private long id;

 /**
  * isCheck is false until set.
  */
 @c_2("ischeck")
 private boolean isCheck;

 /**
  * memberId is separate from id.
  */
 @c_2("member_id")
 private long memberId;

 @c_2(value = "member_name",alternate = "nickname")
 private String memberUserName;

 @c_2("head_img_url")
 private String memberHeader;

 @c_2("total_report")
 private int totalReport;

 @c_2("phone")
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
