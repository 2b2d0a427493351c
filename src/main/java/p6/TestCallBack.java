package p6;

/** Health test state (!4#...$). */
public interface TestCallBack {
    void onTest(int state);
}
