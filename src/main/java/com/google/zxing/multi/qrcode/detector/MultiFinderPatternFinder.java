/*
 * Locates finder patterns for several QR codes at once. findMulti scans rows for
 * black/white/black/white/black runs, passes each match to the inherited handlePossibleCenter,
 * which stores candidate centers, then findCandidateTriples groups those centers into triples of
 * similar module size forming a near right isosceles triangle. Each triple is ordered and wrapped
 * as a FinderPatternInfo. findCandidateTriples reads the centers gathered by the scan, so it only
 * gives results after findMulti has scanned the image.
 */
package com.google.zxing.multi.qrcode.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MultiFinderPatternFinder extends FinderPatternFinder {


  /**
   * Together with MIN_ESTIMATE_RATIO, bounds the mean leg length measured in modules: a triple
   * passes only if that value lies between 9 and 180.
   */
  private static final float MAX_ESTIMATE_RATIO = 180.0f;
  private static final float MIN_ESTIMATE_RATIO = 9.0f;
  /**
   * Two sizes count as too different only when the relative gap is at least this and the absolute
   * gap also exceeds MAX_SIZE_DIFF.
   */
  private static final float MIN_SIZE_RATIO = 0.05f;
  private static final float MAX_SIZE_DIFF = 0.5f;

  private static final FinderPatternInfo[] EMPTY_RESULT_ARRAY = new FinderPatternInfo[0];

  public MultiFinderPatternFinder(BitMatrix image) {
    super(image);
  }

  public MultiFinderPatternFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
    super(image, resultPointCallback);
  }

  /**
   * @return all triples of candidate {@link FinderPattern}s with similar module sizes that form
   *         a roughly right isosceles triangle
   * @throws NotFoundException if there are fewer than 3 candidates or no such triple exists
   */
  private FinderPattern[][] findCandidateTriples() throws NotFoundException {

    List<FinderPattern> possibles = getPossibleCenters();
    int size = possibles.size();

    if (size < 3) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Exactly three centers are returned as one triple without any size or geometry check, and
    // unordered.
    if (size == 3){
      return new FinderPattern[][] {new FinderPattern[] {possibles.get(0), possibles.get(1), possibles.get(2)}};
    }

    // After sorting largest first, a later center is never larger, so once one is too different
    // from the current one, every later one is too; that is why the loops break instead of
    // continuing.
    Collections.sort(possibles, new ModuleSizeComparator());
    List<FinderPattern[]> result = new ArrayList<>();

    for (int i = 0; i < size - 2; i++) {
      FinderPattern a = possibles.get(i);
      if(null == a){
        continue;
      }
      // Compare to each other center to find 2 similar firstFP
      for (int j = i + 1; j < size - 1; j++) {
        FinderPattern b = possibles.get(j);
        if(null == b){
          continue;
        }
        float matchAB = (a.getEstimatedModuleSize() - b.getEstimatedModuleSize()) / Math.min(a.getEstimatedModuleSize(), b.getEstimatedModuleSize());
        // Example: sizes 4.0 and 3.4 differ by 0.6 and 0.6/3.4 is about 0.18, so the inner scan
        // stops; 4.0 and 3.8 differ by only 0.2 and go on.
        if (Math.abs(a.getEstimatedModuleSize() - b.getEstimatedModuleSize()) > MAX_SIZE_DIFF && matchAB >= MIN_SIZE_RATIO) {
          break;
        }

        for (int k = j + 1; k < size; k++) {
          FinderPattern c = possibles.get(k);
          if(null == c){
            continue;
          }

          float matchBC = (b.getEstimatedModuleSize() - c.getEstimatedModuleSize()) / Math.min(b.getEstimatedModuleSize(), c.getEstimatedModuleSize());
          if (Math.abs(b.getEstimatedModuleSize() - c.getEstimatedModuleSize()) > MAX_SIZE_DIFF && matchBC >= MIN_SIZE_RATIO) {
            break;
          }

          FinderPattern[] patterns = {a,b,c};

          // Reorders the array in place as bottom-left, top-left, top-right, so dA and dB are the
          // two legs meeting at the top-left and dC is the diagonal.
          ResultPoint.orderBestPatterns(patterns);

          // Form a triangle from center firstFP. Check if angle firstFP is right angle and
          // that the two lines satisfy the expected episilon diff.

          FinderPatternInfo info = new FinderPatternInfo(patterns);
          float dA = ResultPoint.distance(info.getBottomLeft(), info.getTopLeft());
          float dB = ResultPoint.distance(info.getTopRight(), info.getTopLeft());
          float dC = ResultPoint.distance(info.getBottomLeft(), info.getTopRight());

          // Example: legs of 100 and 100 with module size 4 give 200/8 = 25, within range.
          float estimatedRatio = (dA + dB) / (a.getEstimatedModuleSize() * 2);

          if (estimatedRatio > MAX_ESTIMATE_RATIO
              || estimatedRatio < MIN_ESTIMATE_RATIO) {
            continue;
          }

          float epsilon = 0.1f;
          // Legs of 100 and 108 give 8/100 = 0.08, under 0.1, so they count as equal.
          float dist = Math.abs((dA - dB) / Math.min(dA, dB));

          if (dist >= epsilon) {
            continue;
          }

          float hypotenuse = (float) Math.sqrt(dA * dA + dB * dB);
          // For legs 100 and 108 the expected diagonal is about 147.2, and dC must be within 10%
          // of it.
          float dist2 = Math.abs((dC - hypotenuse) / Math.min(dC, hypotenuse));

          if (dist2 >= epsilon) {
            continue;
          }

          result.add(patterns);
        }
      }
    }

    if (result.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }

    return result.toArray(new FinderPattern[result.size()][]);
  }  

  public FinderPatternInfo[] findMulti(Map<DecodeHintType, ?> hints) throws NotFoundException {

    // Only the presence of each hint key counts; its value is not read.
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    boolean pureBarcode = hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE);
    BitMatrix image = getImage();
    int maxI = image.getHeight();
    int maxJ = image.getWidth();
    // We are looking for black/white/black/white/black modules in 1:1:3:1:1 ratio;
    // this tracks the number of black/white/black/white/black modules seen so far

    // Row step grows with the image height; every third row at least, or when trying harder
    int iSkip = (int) (maxI / 228.0f * 3);
    // Example: height 1140 gives 15 and height 600 gives 7, while any height under 228 or
    // TRY_HARDER gives 3; rows start at index iSkip - 1.
    if (iSkip < 3 || tryHarder) {
      iSkip = 3;
    }

    int[] stateCount = new int[5];
    for (int i = iSkip - 1; i < maxI; i += iSkip) {
      // Get a row of black/white values
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      stateCount[3] = 0;
      stateCount[4] = 0;
      int currentState = 0;
      for (int j = 0; j < maxJ; j++) {
        // x is the column j and y is the row i.
        if (image.get(j, i)) {
          // Black pixel
          if ((currentState & 1) == 1) { // Counting white pixels
            currentState++;
          }
          stateCount[currentState]++;
        } else { // White pixel
          if ((currentState & 1) == 0) { // Counting black pixels
            // A white pixel while in state 4 ends the fifth run, so all five counts are complete.
            if (currentState == 4) { // A winner?
              if (FinderPatternFinder.foundPatternCross(stateCount)  && handlePossibleCenter(stateCount, i, j, pureBarcode)) { // Yes
                // Clear state to start looking again
                currentState = 0;
                stateCount[0] = 0;
                stateCount[1] = 0;
                stateCount[2] = 0;
                stateCount[3] = 0;
                stateCount[4] = 0;
              } else { // No, shift counts back by two
                // Keeps the last black, white and black runs as the first three and counts this
                // white pixel as the start of a new fourth run, so an overlapping pattern can
                // still match.
                stateCount[0] = stateCount[2];
                stateCount[1] = stateCount[3];
                stateCount[2] = stateCount[4];
                stateCount[3] = 1;
                stateCount[4] = 0;
                currentState = 3;
              }
            } else {
              stateCount[++currentState]++;
            }
          } else { // Counting white pixels
            stateCount[currentState]++;
          }
        }
      }
      // Handles a pattern whose last black run reaches the row's right edge, using maxJ as the end
      // column.
      if (FinderPatternFinder.foundPatternCross(stateCount) ) {
        handlePossibleCenter(stateCount, i, maxJ, pureBarcode);
      }
    }

    // Throws NotFoundException when fewer than three centers or no valid triple exist, which ends
    // findMulti.
    FinderPattern[][] patternInfo = findCandidateTriples();
    List<FinderPatternInfo> results = new ArrayList<>();
    for(FinderPattern[] pattern: patternInfo){
      // Also orders the exactly-three case, which findCandidateTriples returns unsorted.
      ResultPoint.orderBestPatterns(pattern);
      results.add(new FinderPatternInfo(pattern));
    }
    if (results.isEmpty()) {
      return EMPTY_RESULT_ARRAY;
    } else {
      return results.toArray(new FinderPatternInfo[results.size()]);
    }
  }

  /**
   * <p>Orders by {@link FinderPattern#getEstimatedModuleSize()}, largest first</p>
   */
  public static final class ModuleSizeComparator
      implements Serializable, Comparator<FinderPattern> {

    /**
     * Private, so only code inside this class creates instances.
     */
    private ModuleSizeComparator() {
    }

    @Override
    public int compare(FinderPattern center1, FinderPattern center2) {
      // Example: sizes 4.0 and 3.0 give -1, so the larger sorts first.
      double value = center2.getEstimatedModuleSize() - center1.getEstimatedModuleSize();
      return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
    }

  }

}
