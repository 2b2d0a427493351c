package app.barcode;

import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.google.zxing.oned.x_2;

public abstract class BarcodeWriterBase extends OneDimensionalCodeWriter {
  
  /**
   * The default margin follows the length of x_2.f, not a fixed number.
   */
  @Override
  public int getDefaultMargin() {
    return x_2.f.length;
  }
  
}
