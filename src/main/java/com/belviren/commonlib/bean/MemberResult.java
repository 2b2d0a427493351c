/*
 * One page of members read by field name: total as a count and rows as an array, which stays null
 * if the key is absent.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

public class MemberResult extends DataContainer {

 private long total;

 private MemberBean[] rows;

 public MemberBean[] getRows() {
  return rows;
 }

 public long getTotal() {
  return total;
 }

 public void setRows(MemberBean[] rows) {
  this.rows = rows;
 }

 public void setTotal(long total) {
  this.total = total;
 }
}
