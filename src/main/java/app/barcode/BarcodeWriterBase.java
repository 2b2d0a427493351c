package app.barcode;

import com.google.zxing.oned.OneDimensionalCodeWriter;

public abstract class BarcodeWriterBase extends OneDimensionalCodeWriter {
  
  /**
   * The default margin is the length of zxing's UPC/EAN start-end guard (3 modules).
   */
  @Override
  public int getDefaultMargin() {
    return 3;
  }
  
}
