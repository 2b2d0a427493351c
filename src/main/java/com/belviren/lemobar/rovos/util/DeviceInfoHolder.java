/*
 * Holds DeviceInfo, a mutable record of one device's IP, name, icon, alive flag, security type,
 * connection state and MAC address, filled and read only through plain setters and getters.
 */
package com.belviren.lemobar.rovos.util;

import android.graphics.drawable.Drawable;

public class DeviceInfoHolder{

  /**
   * Nothing is checked or converted: each setter stores its argument as given, and unset fields
   * stay null, 0 or false.
   */
  public static class DeviceInfo{
    private String   ip;
    private String   name;
    private Drawable icon;
    private int      aliveFlag;
    private int 	 securityType;
    private boolean  connected;//已连接
    private String macAddress;//MAC地址

    public String getIp() {
      return ip;
    }

    public String getName() {
      return name;
    }

    public int getAliveFlag() {
      return aliveFlag;
    }

    public boolean isConnected() {
      return connected;
    }

    public Drawable getIcon() {		
      return icon;
    }
    
    public String getMacAddress(){
        return macAddress;
    }
    
    public int getSecurityType(){
        return securityType;
    }
    
    public void setIp(String ip) {
			this.ip = ip;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setAliveFlag(int aliveFlag) {
			this.aliveFlag = aliveFlag;
		}

		public void setConnected(boolean connectedflag) {
			this.connected = connectedflag;
		}

		public void setIcon(Drawable img) {
			this.icon = img;
		}
		
        public void setMacAddress(String macAdrress) {
    			this.macAddress = macAdrress;
        }

		public void setSecurityType(int securityType){
			this.securityType = securityType;
		}
  }


}
