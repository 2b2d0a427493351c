/*
 * Combines both lists: JSON key "main" fills mains, and "member" fills member.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

import com.google.gson.annotations.SerializedName;

public  class ResultBean extends DataContainer {
 @SerializedName(value = "main")
 public ReportResult mains;
 public MemberResult member;
}
