package com.belviren.commonlib.bean;

import model.DataContainer;

import u4.c_2;

public  class ResultBean extends DataContainer {
 /**
  * The field mains is listed under "main". member carries no such annotation.
  */
 @c_2(value = "main")
 public ReportResult mains;
 public MemberResult member;
}
