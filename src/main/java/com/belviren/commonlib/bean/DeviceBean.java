/*
 * Holds one device record that Gson fills through the annotated keys, along with a few fields that
 * carry no key annotation. The firmware versions come in pairs. mainBoardVersion and wifiVersion
 * are read from "mainboard_version" and "communica_version". novelMainBoardVersion and
 * novelWiFiVersion are separate fields that Gson fills only if the JSON has keys matching their
 * field names; otherwise only their setters fill them.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

import com.google.gson.annotations.SerializedName;

public final class DeviceBean extends DataContainer{

 @SerializedName(("id"))
 private long id;

 @SerializedName(("device_id"))
 private String deviceId;

 private long countTime;
 
    private String novelWiFiVersion;
 private String novelMainBoardVersion;

 private boolean isPause;

 @SerializedName("sn")
 private String serialNum;
 @SerializedName("device_name")
 private String deviceName;
 @SerializedName("device_type")
 private String deviceType;
 @SerializedName("adv_img")
 private String adImgUrl;
 @SerializedName("adv_link")
 private String adLink;
 /**
  * The JSON key "communica_version" lands in wifiVersion rather than in a field of that name;
  * editing the annotation changes which key is read.
  */
 @SerializedName("communica_version")
 private String wifiVersion;
 @SerializedName("device_img")
 private  String imgUrl;
 @SerializedName("mainboard_version")
 private String mainBoardVersion;
 @SerializedName("wifi_account")
 private String wifiName;
 /**
  * Raw integer from "net_status"; this class does not interpret its values.
  */
 @SerializedName("net_status")
 private int netStatus;

 public long getId() {
  return id;
 }

 public void setId(long id) {
  this.id = id;
 }

 public String getAdImgUrl() {
  return adImgUrl;
 }

 public void setAdImgUrl(String adImgUrl) {
  this.adImgUrl = adImgUrl;
 }

 public void setDeviceId(String deviceId) {
  this.deviceId = deviceId;
 }

 public String getDeviceId() {
  return deviceId;
 }

 public String getAdLink() {
  return adLink;
 }

 public void setAdLink(String adLink) {
  this.adLink = adLink;
 }

 public long getCountTime() {
  return countTime;
 }

 public void setCountTime(long countTime) {
  this.countTime = countTime;
 }

 public String getImgUrl() {
  return imgUrl;
 }

 public void setImgUrl(String imgUrl) {
  this.imgUrl = imgUrl;
 }

 public String getDeviceName() {
  return deviceName;
 }

 public void setDeviceName(String deviceName) {
  this.deviceName = deviceName;
 }

 public String getDeviceType() {
  return deviceType;
 }

 public void setDeviceType(String deviceType) {
  this.deviceType = deviceType;
 }

 /**
  * Gson sees the field as isPause, so a JSON key "isPause" (not "pause") would set it, while the
  * accessors drop the prefix.
  */
 public boolean isPause() {
  return isPause;
 }

 public void setPause(boolean pause) {
  isPause = pause;
 }

 public String getMainBoardVersion() {
  return mainBoardVersion;
 }

 public void setMainBoardVersion(String mainBoardVersion) {
  this.mainBoardVersion = mainBoardVersion;
 }

 public String getSerialNum() {
  return serialNum;
 }

 public void setSerialNum(String serialNum) {
  this.serialNum = serialNum;
 }

 public String getWifiName() {
  return wifiName;
 }

 public void setWifiName(String wifiName) {
  this.wifiName = wifiName;
 }

 public String getWifiVersion() {
  return wifiVersion;
 }

 public void setWifiVersion(String wifiVersion) {
  this.wifiVersion = wifiVersion;
 }

 public int getNetStatus() {
  return netStatus;
 }

 public void setNetStatus(int netStatus) {
  this.netStatus = netStatus;
 }

 public String getNovelWiFiVersion() {
  return novelWiFiVersion;
 }

 public void setNovelWiFiVersion(String novelWiFiVersion) {
  this.novelWiFiVersion = novelWiFiVersion;
 }

 public String getNovelMainBoardVersion() {
  return novelMainBoardVersion;
 }

 public void setNovelMainBoardVersion(String novelMainBoardVersion) {
  this.novelMainBoardVersion = novelMainBoardVersion;
 }
}
