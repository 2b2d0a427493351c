/*
 * One report entry. JSON "id" becomes reportId, and "created_at" is kept as the raw string
 * testTime with no date parsing here.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

import com.google.gson.annotations.SerializedName;

public class ReportBean extends DataContainer {
 @SerializedName("id")
 private long reportId;
 @SerializedName("created_at")
 private String testTime;

 public long getReportId() {
  return reportId;
 }

 public void setReportId(long reportId) {
  this.reportId = reportId;
 }

 public String getTestTime() {
  return testTime;
 }

 public void setTestTime(String testTime) {
  this.testTime = testTime;
 }
}
