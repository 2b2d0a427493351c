package com.belviren.commonlib.bean;

import model.DataContainer;

import u4.c_2;

public class ReportBean extends DataContainer {
 @c_2("id")
 private long reportId;
 /**
  * testTime is kept as the raw created_at String and is not parsed in this class.
  */
 @c_2("created_at")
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
