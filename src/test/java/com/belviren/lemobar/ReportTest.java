package com.belviren.lemobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.bean.ReportBean;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.lemobar.rovos.activity.AllReportActivity;
import com.belviren.lemobar.rovos.activity.MainActivity;
import com.belviren.lemobar.rovos.activity.MemberReportActivity;
import com.belviren.lemobar.rovos.activity.ReportAttributionActivity;
import com.belviren.lemobar.rovos.activity.WebActivity;
import com.belviren.lemobar.rovos.adapter.AssociateMemberAdapter;
import com.belviren.lemobar.rovos.fragment.DeviceFragment2;
import com.belviren.lemobar.rovos.fragment.MemberListFragment;
import com.belviren.lemobar.rovos.fragment.MyFragment;
import com.belviren.lemobar.rovos.fragment.ReportFragment;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util.AppConfig;

/** Issue 12: reports and family members (H6-H13) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private long userId, bob;
    private long bobReport;

    @Before
    public void setUp() throws Exception {
        Hosts.start();
    }

    /** Logs in; the stand-in then holds own reports, one guest report and member Bob with one report. */
    private void arrange(String phone, int own) {
        Hosts.login(phone);
        userId = UserManager.getInstance().getUserInfo().getUserId();
        bob = Long.parseLong((String) RetrofitClient.createLoggedTokenService().addMember("Bob").toBlocking().first().data);
        record(0, 1);
        bobReport = record(bob, 1);
        record(userId, own);
    }

    /** Reports of finished heart tests bound to this member (0: a guest); returns the last id. */
    private long record(long member, int count) {
        long id = 0;
        for (int i = 0; i < count; i++) {
            synchronized (Hosts.api) {
                Hosts.api.testBindings.put("DEV011", userId + ":" + member);
            }
            id = Hosts.api.recordReport("DEV011").get("id").getAsLong();
        }
        return id;
    }

    private static AllReportActivity openReports() {
        AllReportActivity a = Robolectric.buildActivity(AllReportActivity.class).setup().get();
        Hosts.waitFor(() -> fragment(a, ReportFragment.class, 3) != null);
        return a;
    }

    /** The fragment of this class (for ReportFragment: of this report type) once its view exists. */
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type, int reportType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null
                    && (f.getArguments() == null || f.getArguments().getInt("report_type_extra", reportType) == reportType)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type, int reportType) {
        return fragment(a, type, reportType).getView().findViewById(R.id.recycler);
    }

    /** Taps the tab of this report type (1 self, 2 guest, 3 member). */
    private static RecyclerView tab(AllReportActivity a, int reportType) {
        ((SmartTabLayout) a.findViewById(R.id.pager_tab_layout)).getTabAt(reportType - 1).performClick();
        Hosts.advance(1000);
        return list(a, ReportFragment.class, reportType);
    }

    private static List<?> rows(FragmentActivity a, int reportType) {
        return ((BaseRecyclerAdapter<?, ?>) list(a, ReportFragment.class, reportType).getAdapter()).getBeans();
    }

    /** The laid-out view of a row. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Hosts.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialog(int title) {
        String text = RuntimeEnvironment.getApplication().getString(title);
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Hosts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog) {
        Hosts.find(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.BtnOK)).performClick();
    }

    /** Types a name into the add/edit member dialog and confirms it. */
    private static void enterName(int title, String name) {
        Dialog d = dialog(title);
        ((EditText) d.findViewById(R.id.et_input)).setText(name);
        confirm(d);
    }

    private static View menuAction(AllReportActivity a) {
        Hosts.waitFor(() -> a.binding.toolbarLayout.toolbar.getMenu().findItem(R.id.menu_share_report) != null);
        return a.binding.toolbarLayout.toolbar.getMenu().findItem(R.id.menu_share_report).getActionView()
                .findViewById(R.id.layout_menu_share_report);
    }

    private static JsonObject report(long id) {
        for (JsonObject report : Hosts.api.reports) {
            if (report.get("id").getAsLong() == id) {
                return report;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void threeTabsListReportsAndMembersWithRefreshAndLoadMore() {
        arrange("13912000001", 12);
        AllReportActivity a = openReports();
        Hosts.waitFor(() -> rows(a, 1).size() == 10 && rows(a, 2).size() == 1 && rows(a, 3).size() == 1);
        MemberBean member = (MemberBean) rows(a, 3).get(0);
        assertEquals("Bob", member.getMemberUserName());
        assertEquals(1, member.getTotalReport());
        ((BaseRecyclerAdapter<?, ?>) list(a, ReportFragment.class, 1).getAdapter()).getFootView().performClick();
        Hosts.waitFor(() -> rows(a, 1).size() == 12);
        long newest = record(userId, 1);
        fragment(a, ReportFragment.class, 1).onRefresh();
        Hosts.waitFor(() -> rows(a, 1).size() == 10 && ((ReportBean) rows(a, 1).get(0)).getReportId() == newest);
    }

    @Test
    public void reportRowOpensTheReportPage() {
        arrange("13912000002", 1);
        AllReportActivity a = openReports();
        Hosts.waitFor(() -> rows(a, 1).size() == 1);
        long id = ((ReportBean) rows(a, 1).get(0)).getReportId();
        row(list(a, ReportFragment.class, 1), 0).findViewById(R.id.summary_second_label).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.REPORT_URL + "token=" + UserManager.getInstance().getUserInfo().getUserToken()
                + "&report_type=1&report_id=" + id, web.getStringExtra("url_extra_key"));
    }

    @Test
    public void shareTicksAnAccountAndTheStandInKeepsIt() throws Exception {
        for (int i = 10; i < 30; i++) {
            Hosts.login("139120000" + i);
        }
        Hosts.login("13912000090");
        arrange("13912000003", 0);
        for (int i = 0; i < 5; i++) {
            RetrofitClient.createLoggedTokenService().addMember("M" + i).toBlocking().first();
        }
        AllReportActivity a = openReports();
        menuAction(a).performClick();
        Dialog share = dialog(R.string.share_report_title);
        List<MemberBean> accounts = AllReportActivity.getMemberAdapter(a).getBeans();
        // the dialog holds every other account; scrolling to its end adds no rows
        int count = accounts.size();
        RecyclerView shareList = share.findViewById(R.id.associate_member_list);
        row(shareList, 0);
        shareList.scrollBy(0, 100_000);
        Hosts.settle(1000);
        assertEquals(count, AllReportActivity.getMemberAdapter(a).getBeans().size());
        int other = -1;
        for (int i = 0; i < accounts.size(); i++) {
            assertFalse("13912000003".equals(accounts.get(i).getUserPhone()));
            other = "13912000090".equals(accounts.get(i).getUserPhone()) ? i : other;
        }
        assertFalse(accounts.get(other).isCheck());
        row(share.findViewById(R.id.associate_member_list), other).performClick();
        confirm(share);
        Hosts.waitFor(() -> !share.isShowing());
        menuAction(a).performClick();
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() != share && ShadowDialog.getLatestDialog().isShowing());
        int position = other;
        assertTrue(AllReportActivity.getMemberAdapter(a).getBeans().get(position).isCheck());
    }

    @Test
    public void guestReportAssignedToAMemberIsStoredAndTheListReloads() {
        arrange("13912000004", 0);
        AllReportActivity a = openReports();
        Hosts.waitFor(() -> rows(a, 2).size() == 1);
        long guest = ((ReportBean) rows(a, 2).get(0)).getReportId();
        row(tab(a, 2), 0).findViewById(R.id.summary_first_label).performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        ReportAttributionActivity ra = Robolectric.buildActivity(ReportAttributionActivity.class, intent).setup().get();
        Hosts.waitFor(() -> fragment(ra, MemberListFragment.class, 0) != null
                && list(ra, MemberListFragment.class, 0).getAdapter().getItemCount() >= 2);
        row(list(ra, MemberListFragment.class, 0), 1).performClick();
        Hosts.waitFor(() -> ra.binding.includedItem.toolbar.getMenu().findItem(R.id.menu_all_report) != null);
        ra.binding.includedItem.toolbar.getMenu().findItem(R.id.menu_all_report).getActionView()
                .findViewById(R.id.layout_menu_all_report).performClick();
        Hosts.waitFor(ra::isFinishing);
        assertEquals(3, report(guest).get("report_type").getAsInt());
        assertEquals(bob, report(guest).get("member_id").getAsLong());
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(ra).getResultIntent());
        Hosts.waitFor(() -> rows(a, 2).isEmpty());
    }

    @Test
    public void memberAddedFromTheMemberTabAndFromTheAttributionList() {
        arrange("13912000005", 0);
        AllReportActivity a = openReports();
        Hosts.waitFor(() -> rows(a, 3).size() == 1);
        fragment(a, ReportFragment.class, 3).getView().findViewById(R.id.container).performClick();
        enterName(R.string.add_member_title, "Carol");
        Hosts.waitFor(() -> rows(a, 3).size() == 2 && "Carol".equals(((MemberBean) rows(a, 3).get(1)).getMemberUserName()));

        Intent intent = new Intent(a, ReportAttributionActivity.class).putExtra("ReportID", "1");
        ReportAttributionActivity ra = Robolectric.buildActivity(ReportAttributionActivity.class, intent).setup().get();
        Hosts.waitFor(() -> fragment(ra, MemberListFragment.class, 0) != null);
        AssociateMemberAdapter members = (AssociateMemberAdapter) list(ra, MemberListFragment.class, 0).getAdapter();
        Hosts.waitFor(() -> members.getBeans().size() == 3);
        ra.findViewById(R.id.container).performClick();
        enterName(R.string.add_member_title, "Dave");
        Hosts.waitFor(() -> members.getBeans().size() == 4);
        assertEquals("Dave", members.getBeans().get(1).getMemberUserName());
        assertEquals(1, members.getSelectedPosition());
        assertEquals(String.valueOf(members.getBeans().get(1).getMemberId()), fragment(ra, MemberListFragment.class, 0).getSelectedMemberId());
    }

    @Test
    public void memberRenamedFromItsRow() {
        arrange("13912000006", 0);
        AllReportActivity a = openReports();
        Hosts.waitFor(() -> rows(a, 3).size() == 1);
        View row = row(tab(a, 3), 0);
        row.findViewById(R.id.summary_second_image).performClick();
        enterName(R.string.edit_member_title, "Robert");
        Hosts.waitFor(() -> "Robert".contentEquals(((TextView) row.findViewById(R.id.summary_fourth_label)).getText()));
        assertEquals("Robert", RetrofitClient.createLoggedTokenService().getMembers(1, 1, 10).toBlocking().first()
                .data.getRows()[0].getMemberUserName());
        // a name that is a phone number shows masked; confirming it unchanged keeps the number
        row.findViewById(R.id.summary_second_image).performClick();
        enterName(R.string.edit_member_title, "13800001111");
        Hosts.waitFor(() -> "138****1111".contentEquals(((TextView) row.findViewById(R.id.summary_fourth_label)).getText()));
        row.findViewById(R.id.summary_second_image).performClick();
        Dialog edit = dialog(R.string.edit_member_title);
        assertEquals("138****1111", ((EditText) edit.findViewById(R.id.et_input)).getText().toString());
        confirm(edit);
        Hosts.waitFor(() -> !edit.isShowing());
        assertEquals("13800001111", RetrofitClient.createLoggedTokenService().getMembers(1, 1, 10).toBlocking().first()
                .data.getRows()[0].getMemberUserName());
    }

    @Test
    public void memberRowOpensThatMembersReports() {
        arrange("13912000007", 1);
        AllReportActivity a = openReports();
        Hosts.waitFor(() -> rows(a, 3).size() == 1);
        row(tab(a, 3), 0).findViewById(R.id.summary_second_label).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        MemberReportActivity m = Robolectric.buildActivity(MemberReportActivity.class, intent).setup().get();
        Hosts.waitFor(() -> fragment(m, ReportFragment.class, 3) != null && rows(m, 3).size() == 1);
        assertEquals(bobReport, ((ReportBean) rows(m, 3).get(0)).getReportId());
    }

    @Test
    public void homeButtonClosesReportScreensAndShowsTheDeviceTab() {
        Hosts.login("13912000008");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Hosts.waitFor(() -> shown(main, DeviceFragment2.class));
        main.findViewById(R.id.third_radio).performClick();
        Hosts.waitFor(() -> shown(main, MyFragment.class));
        AllReportActivity a = openReports();
        MemberReportActivity m = Robolectric.buildActivity(MemberReportActivity.class,
                new Intent(a, MemberReportActivity.class).putExtra("report_memberId_extra", 1L)).setup().get();
        Hosts.waitFor(() -> a.findViewById(R.id.pager_drag_image).hasOnClickListeners());
        a.findViewById(R.id.pager_drag_image).performClick();
        Hosts.waitFor(() -> shown(main, DeviceFragment2.class) && m.isFinishing() && a.isFinishing());
        assertFalse(shown(main, MyFragment.class));
    }

    private static boolean shown(MainActivity main, Class<?> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }
}
