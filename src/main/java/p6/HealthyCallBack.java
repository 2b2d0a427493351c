package p6;

import com.belviren.commonlib.bean.HealthyBean;

/** One decoded block of health data (!3#...$). */
public interface HealthyCallBack {
    void onHealthy(HealthyBean healthyBean);
}
