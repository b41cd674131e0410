/*
 * Drives the address book under Robolectric against the test backend's store. Each test logs in as
 * user 1 and opens the list from a host activity, as a started intent. It then taps rows, the add
 * button or the address form (AddrInfoActivity) the list starts, and checks both the screen and
 * the store's addresses table. The seed rows give user 1 two addresses, 建设路5号 first and marked
 * default and 望京街8号 second, plus one address of another user, three rows in all.
 */
package com.evravex.app.improve.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evravex.app.AppTestCase;
import com.evravex.app.R;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.ui.AddrInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book, opened as the "me" page opens it, with its form (AddrInfoActivity). */
public class AddrListActivityTest extends AppTestCase {

    /**
     * Starts the list from the host with the same intent its real caller would send, then waits
     * until the first seeded address shows. Callers can therefore rely on the first page having
     * loaded before they tap anything.
     */
    private ActivityController<AddrListActivity> addresses() {
        login(1);
        Activity host = host();
        host.startActivity(new Intent(host, AddrListActivity.class));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup() runs create, start and resume, so the list's first request has been made when
        // this returns.
        ActivityController<AddrListActivity> controller = Robolectric.buildActivity(AddrListActivity.class, intent).setup();
        RecyclerView list = list(controller.get());
        waitFor(() -> texts(list).contains("河北省唐山市路南区建设路5号"));
        return controller;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Picks the named entry of the picker's list dialog now showing. */
    private static void pick(String name) {
        // Precondition: a list dialog is showing and name is one of its items. The index is found
        // by comparing each item to name from the top.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int index = 0;
        while (!name.equals(dialog.getListView().getItemAtPosition(index))) {
            index++;
        }
        // Only the position matters to the dialog's item listener, so no row view or id is passed.
        dialog.getListView().performItemClick(null, index, 0);
    }

    /**
     * Finds the addresses row whose address column equals the text. The tests treat a null result
     * as the row being gone.
     */
    private JsonObject address(String address) {
        return backend.store.find("addresses", "address", address);
    }

    @Test
    public void theListShowsTheUsersAddresses() {
        RecyclerView list = list(addresses().get());
        // The first row gives name, phone, areas joined to the address, and the default label. The
        // second row shows the set-default label. 李四's row belongs to another user and must stay
        // out.
        assertTrue(texts(list).containsAll(Arrays.asList("张三", "13900000001", "北京市北京市朝阳区望京街8号", "默认地址", "设为默认")));
        assertFalse(texts(list).contains("李四"));
    }

    @Test
    public void aLongListLoadsItsNextPage() {
        // Ten more rows for user 1 make twelve with the two seeded ones. The first page stops at
        // ten, and one load-more brings the last two.
        for (int n = 1; n <= 10; n++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", 10 + n);
            row.addProperty("uid", 1);
            row.addProperty("name", "张三");
            row.addProperty("phone", "13900000001");
            row.addProperty("areas", "河北省$唐山市$路北区");
            row.addProperty("address", "新华道" + n + "号");
            row.addProperty("isdefault", 0);
            backend.store.table("addresses").add(row);
        }
        AddrListActivity activity = addresses().get();
        // The adapter's own item list is kept, so the size checks below see every later load.
        List<?> items = ((BaseRecyclerAdapter<?>) list(activity).getAdapter()).getItems();
        waitFor(() -> items.size() == 10);
        ((BaseRecyclerViewFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onLoadMore();
        waitFor(() -> items.size() == 12);
    }

    @Test
    public void anAddressIsAddedWithThePickedArea() {
        ActivityController<AddrListActivity> controller = addresses();
        controller.get().findViewById(R.id.btn_add).performClick();
        AddrInfoActivity form = started(controller.get(), AddrInfoActivity.class);
        fill(form, R.id.et_name, "王五");
        fill(form, R.id.et_phone, "13700000007");
        fill(form, R.id.et_address, "文三路9号");

        form.findViewById(R.id.btn_city).performClick();
        // The province dialog is waited for instead of being read right after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog provinces = (AlertDialog) ShadowDialog.getLatestDialog();
        // With nothing picked yet, the first province is the checked one.
        assertEquals(0, provinces.getListView().getCheckedItemPosition());
        // Each pick opens the next level, so three picks set province, city and district.
        pick("浙江省");
        pick("杭州市");
        pick("西湖区");
        assertEquals("浙江省杭州市西湖区", ((TextView) form.findViewById(R.id.tv_areas)).getText().toString());

        // the picker opens again on the area just picked
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so the wait below can tell the reopened dialog from the district dialog that was
        // last shown.
        Dialog counties = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.btn_city).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != counties);
        // The reopened district list has 西湖区 checked, at position 3.
        assertEquals(3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
        ShadowDialog.getLatestDialog().dismiss();

        form.findViewById(R.id.btn_ok).performClick();
        // The form only finishes once the save has gone through.
        waitFor(form::isFinishing);
        JsonObject added = address("文三路9号");
        // Areas are stored with a $ between the three names, as in the seed rows, and uid comes
        // from the logged-in user.
        assertEquals("浙江省$杭州市$西湖区", added.get("areas").getAsString());
        assertEquals(1, added.get("uid").getAsInt());

        // Sending the list to the back and bringing it forward again makes it reload, which is how
        // the new row reaches the screen.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> texts(list(controller.get())).contains("浙江省杭州市西湖区文三路9号"));
    }

    @Test
    public void anAddressIsEditedThenDeleted() {
        ActivityController<AddrListActivity> controller = addresses();
        RecyclerView list = list(controller.get());
        // Row 1 is 望京街8号. Its edit link opens the form in edit mode, with the title and fields
        // already filled.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_edit).performClick();
        AddrInfoActivity form = started(controller.get(), AddrInfoActivity.class);
        assertEquals("修改地址", form.getSupportActionBar().getTitle());
        assertEquals("望京街8号", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
        fill(form, R.id.et_address, "望京街10号");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        // The saved row keeps its areas and takes the new address. The old text is no longer
        // found, so the edit changed the row in place instead of adding one.
        assertEquals("北京市$北京市$朝阳区", address("望京街10号").get("areas").getAsString());
        assertNull(address("望京街8号"));

        // Delete asks first, and only the dialog's positive button removes the row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(list).contains("河北省唐山市路南区建设路5号"));
        assertNull(address("建设路5号"));
    }

    @Test
    public void anotherAddressBecomesTheDefault() {
        RecyclerView list = list(addresses().get());
        // Checking row 1's box makes that address the default. The backend clears the old default,
        // and row 0's box turns off.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_default).performClick();
        waitFor(() -> address("望京街8号").get("isdefault").getAsInt() == 1);
        assertEquals(0, address("建设路5号").get("isdefault").getAsInt());
        waitFor(() -> !((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_default)).isChecked());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        login(1);
        Activity host = host();
        // Opened with null, the form starts empty, for a new address.
        AddrInfoActivity.show(host, null);
        AddrInfoActivity form = started(host, AddrInfoActivity.class);
        fill(form, R.id.et_name, "王五");
        // Seven digits are too few for a phone number.
        fill(form, R.id.et_phone, "1370000");
        form.findViewById(R.id.btn_ok).performClick();
        // lets the click debouncer, which is shared by every screen, take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Still the three seeded rows: nothing was saved.
        assertEquals(3, backend.store.table("addresses").size());
    }
}
