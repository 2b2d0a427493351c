package com.belviren.commonlib.bean;

import model.DataContainer;

import u4.c_2;

/**
 * Uses account_id and nickname alone, while MemberBean also accepts "id" and "member_name" for the
 * same fields.
 */
public class ShareMemberBean extends DataContainer {
 @c_2("head_img_url")
 private String headUrl;
 @c_2("account_id")
 private long id;
 @c_2("nickname")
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
