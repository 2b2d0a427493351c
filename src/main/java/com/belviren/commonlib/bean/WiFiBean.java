/*
 * Holds one Wi-Fi entry built through setters: a BSSID string, a network name and an integer
 * frequency, with no conversion or checking in between.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

public class WiFiBean extends DataContainer {
 private String bSSid;
 private String wifiName;
 private int frequency;
 public String getBSSid() {
  return bSSid;
 }

 public void setBSSid(String bSSid) {
  this.bSSid = bSSid;
 }

 public int getFrequency() {
  return frequency;
 }

 public void setFrequency(int frequency) {
  this.frequency = frequency;
 }

 public String getWifiName() {
  return wifiName;
 }

 public void setWifiName(String wifiName) {
  this.wifiName = wifiName;
 }
}
