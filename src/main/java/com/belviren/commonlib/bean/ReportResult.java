/*
 * Public total and rows of reports, read by field name.
 */
package com.belviren.commonlib.bean;

import model.DataContainer;

public class ReportResult extends DataContainer{
 public long total;
 public ReportBean[] rows;
}
