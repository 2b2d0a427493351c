/*
 * Finds several QR codes in one image. MultiFinderPatternFinder returns every plausible
 * finder-pattern triple, and each one goes through the inherited processFinderPatternInfo; triples
 * that throw a ReaderException are skipped. A NotFoundException means no triple was found, while
 * an empty array means triples were found but none could be processed. A
 * NEED_RESULT_POINT_CALLBACK hint, if present, is handed to the finder.
 */
package com.google.zxing.multi.qrcode.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiDetector extends Detector {

  /**
   * Shared zero-length result so callers get an array rather than null.
   */
  private static final DetectorResult[] EMPTY_RESULTS = new DetectorResult[0];

  public MultiDetector(BitMatrix image) {
    super(image);
  }

  public DetectorResult[] detectMulti(Map<DecodeHintType,?> hints) throws NotFoundException {

    BitMatrix image = getImage();
    ResultPointCallback resultPointCallback =
        hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

    MultiFinderPatternFinder finder = new MultiFinderPatternFinder(image, resultPointCallback);
    FinderPatternInfo[] infos = finder.findMulti(hints);

    // Guards against an empty array; a search with no triples already throws inside findMulti.
    if (infos.length == 0) {
      throw NotFoundException.getNotFoundInstance();
    }

    List<DetectorResult> result = new ArrayList<>();
    for (FinderPatternInfo info : infos) {
      try {
        result.add(processFinderPatternInfo(info));
      } catch (ReaderException e) {
        // ignore
      }
    }
    if (result.isEmpty()) {
      return EMPTY_RESULTS;
    } else {
      return result.toArray(new DetectorResult[result.size()]);
    }
  }

}
