package p6;

import com.belviren.commonlib.bean.MassageBean;

/** Receives each parsed status frame (!2#...$) from the relay. */
public interface ShowCallBack {
    void onShow(MassageBean massageBean);
}
