/*
 * Copies the first size bytes of a received buffer into its own array and stamps the copy with the
 * local creation time as text.
 */
package com.belviren.commonlib.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ComBean
{
	public byte[] bRec = null;
	public String sRecTime = "";
	public ComBean (byte[] buffer, int size)
	{
		bRec = new byte[size];
		if(size >= 0) {
			System.arraycopy(buffer, 0, bRec, 0, size);
		}
		// hh is the 12-hour field and no AM/PM field follows, so 1 am and 1 pm both print as 01.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("hh:mm:ss", Locale.US);
		sRecTime = sDateFormat.format(new Date());
	}
}
