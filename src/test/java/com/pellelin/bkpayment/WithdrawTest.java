/*
 * Robolectric tests for the Withdraw screen: each seeds points and a phone in the BKPayment
 * preferences, builds the activity, picks a method, fills number and amount and clicks next. It
 * then checks the toast, the points left, the entries under withdraw/<phone> and whether
 * MainActivity was started. The in-memory database is never cleared, so each test uses its own
 * phone.
 */
package com.pellelin.bkpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Root of the one in-memory tree; every reference, here and in the activity, reads and writes
     * the same static maps.
     */
    private final DatabaseReference database = FirebaseDatabase.getInstance().getReference();

    @Before
    public void adminData() {
        // Written before each test's setup(), since the in-memory listener hands over the current
        // value when it is registered; the 20 and 50 are the minimums
        // eachMethodSetsHintInputAndMinimum expects.
        database.child("withdraw_notice").setValue("Paid within a day");
        database.child("Minimum_withdraw_for_Recharge").setValue(20L);
        database.child("Minimum_withdraw_for_BkashNagad").setValue(50L);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BKPayment", Context.MODE_PRIVATE);
    }

    private static ActivityController<Withdraw> open(int point, String phone) {
        prefs().edit().putInt("point", point).putString("phone", phone).commit();
        return Robolectric.buildActivity(Withdraw.class).setup();
    }

    private static String text(Withdraw activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void request(Withdraw activity, int method, String number, String amount) {
        // A method of 0 leaves the radio group as it is, so a radio clicked by an earlier call
        // stays checked: in refusesBadRequests, after radio01, the later calls with 0 still have
        // Nagad selected.
        if (method != 0) {
            activity.findViewById(method).performClick();
        }
        ((EditText) activity.findViewById(R.id.paymentnumber)).setText(number);
        ((EditText) activity.findViewById(R.id.howmuchpayment)).setText(amount);
        activity.findViewById(R.id.nextbtn).performClick();
    }

    private DataSnapshot stored(String phone) {
        DataSnapshot[] value = new DataSnapshot[1];
        database.child("withdraw").child(phone).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Already set, because the in-memory addValueEventListener calls onDataChange before
        // returning; the listener stays registered afterwards.
        return value[0];
    }

    private static void assertLeftForMain(Withdraw activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensWithPointsNoticeAndToolbar() {
        ActivityController<Withdraw> controller = open(120, "01700000000");
        Withdraw activity = controller.get();

        ActionBar actionBar = activity.getActionBar();
        assertEquals("Withdraw", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("120", text(activity, R.id.tv_point));
        assertEquals("Paid within a day", text(activity, R.id.withdraw_notice));

        // The in-memory write reaches the activity's listener before returning, so the new notice
        // is expected on screen with no wait.
        database.child("withdraw_notice").setValue("Closed on Friday");
        assertEquals("Closed on Friday", text(activity, R.id.withdraw_notice));

        prefs().edit().putInt("point", 80).commit();
        // Expects tv_point to be refreshed from preferences on resume: 120 becomes 80 without
        // recreating the activity.
        controller.pause().resume();
        assertEquals("80", text(activity, R.id.tv_point));
    }

    @Test
    public void eachMethodSetsHintInputAndMinimum() {
        Withdraw activity = open(1000, "01700000001").get();
        int[] methods = {R.id.radio0, R.id.radio01, R.id.radio02};
        String[] hints = {"Enter Recharge Number", "Enter Nagad Number", "Enter Bkash Number"};
        // Parallel to methods: radio0 is Recharge with minimum 20, and radio01 Nagad and radio02
        // Bkash have 50, matching the hints and adminData.
        int[] minimums = {20, 50, 50};
        EditText number = activity.findViewById(R.id.paymentnumber);
        for (int i = 0; i < methods.length; i++) {
            // Amount 10 is under every minimum, so each click should stop at the minimum toast,
            // leaving 1000 points and nothing stored.
            request(activity, methods[i], "01811111111", "10");
            assertEquals(hints[i], number.getHint().toString());
            assertEquals(InputType.TYPE_CLASS_NUMBER, number.getInputType());
            assertEquals("Minimum Amount is " + minimums[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1000, prefs().getInt("point", -1));
        assertNull(stored("01700000001").getValue());
    }

    @Test
    public void goodRequestTakesPointsWritesItAndOpensMain() {
        Withdraw activity = open(300, "01700000002").get();
        request(activity, R.id.radio02, "01822222222", "120");

        // 300 points less the 120 requested.
        assertEquals(180, prefs().getInt("point", -1));
        Map<?, ?> requests = (Map<?, ?>) stored("01700000002").getValue();
        // The push key is not known here, so the single entry under the phone is compared as a
        // whole map.
        assertEquals(Map.of("account", "01822222222", "amount", "120", "method", "Bkash", "status", "pending"),
                requests.values().iterator().next());
        assertEquals("Success! Please Wait some moment", ShadowToast.getTextOfLatestToast());
        assertLeftForMain(activity);

        // A fresh activity with the reduced 180 points requests 30 by Recharge, minimum 20: 180
        // minus 30 leaves 150, and a second pushed entry joins the first.
        request(open(180, "01700000002").get(), R.id.radio0, "01822222222", "30");
        assertEquals(150, prefs().getInt("point", -1));
        assertEquals(2, ((Map<?, ?>) stored("01700000002").getValue()).size());
    }

    @Test
    public void refusesBadRequestsWithoutTakingPointsOrWriting() {
        Withdraw activity = open(100, "01700000003").get();
        request(activity, 0, "", "");
        assertEquals("Please Enter your Minimum Withdraw amount, account Number and Payment Method",
                ShadowToast.getTextOfLatestToast());
        request(activity, 0, "01833333333", "60");
        assertEquals("Please Select a Payment Method..", ShadowToast.getTextOfLatestToast());
        request(activity, R.id.radio01, "", "60");
        assertEquals("Please Enter your account Number Where you want to receve money..",
                ShadowToast.getTextOfLatestToast());
        request(activity, 0, "01833333333", "");
        assertEquals("Please Enter your Amount", ShadowToast.getTextOfLatestToast());
        request(activity, 0, "01833333333", "150");
        // 150 exceeds the 100 points while meeting Nagad's minimum of 50, so the expected refusal
        // is the points one.
        assertEquals("  Not enough Point found", ShadowToast.getTextOfLatestToast());

        assertEquals(100, prefs().getInt("point", -1));
        assertNull(stored("01700000003").getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upAndBackOpenMain() {
        Withdraw up = open(0, "01700000004").get();
        // The first touchable in the toolbar is taken to be the up button that display-home-as-up
        // shows.
        up.findViewById(R.id.toolbar).getTouchables().get(0).performClick();
        assertLeftForMain(up);

        Withdraw back = open(0, "01700000005").get();
        back.onBackPressed();
        assertLeftForMain(back);
    }
}
