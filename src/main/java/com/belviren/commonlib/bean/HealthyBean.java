/*
 * Carries an integer status and an int array hInt, both matched by field name. The array is stored
 * and returned by reference, not copied.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

public class HealthyBean extends DataContainer {
 private int status;
 private int[] hInt;

 public int getStatus() {
  return status;
 }

 public void setStatus(int status) {
  this.status = status;
 }

 public int[] gethInt() {
  return hInt;
 }

 public void sethInt(int[] hInt) {
  this.hInt = hInt;
 }

}
