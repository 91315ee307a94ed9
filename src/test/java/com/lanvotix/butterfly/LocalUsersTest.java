/*
 * Drives the admin's user-management screens from end to end: login, the user list opened from the
 * home screen, the add form, the edit form and the delete confirmation. After each step it checks
 * both the screen and the user table, read through the activity's DAO. The helpers type straight
 * into the fields, pick a role in the popup by matching row text, and lay out the RecyclerView by
 * hand so rows exist to click. Each save is judged by its snackbar text, and a form that saved
 * finishes after a further 1000 ms.
 */
package com.lanvotix.butterfly;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.database.entities.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin manages the phone's local users: list, add, edit with and without a new password, delete. */
public class LocalUsersTest extends AppTest {

    @Test
    public void addEditAndDeleteAUser() {
        // This admin's list starts empty, so the user added below is the only row.
        UsersSettingActivity list = openUserSettings("citycare", "Hcf@123");
        assertEquals(0, recycler(list).getAdapter().getItemCount());

        list.findViewById(R.id.floatingActionButton).performClick();
        // The floating button starts the add form; next() returns the activity that click started.
        Adduser_activity add = next(list, Adduser_activity.class);
        type(add, R.id.edit_name, "Asha Patil");
        type(add, R.id.edit_username, "asha");
        pickRole(add, "Scan at Store");
        type(add, R.id.edit_password, "pass1");
        type(add, R.id.edit_confrm_password, "pass1");
        add.findViewById(R.id.btn_login).performClick();
        // A successful save shows its snackbar at once, but the form finishes only once 1000 ms
        // more have passed.
        waitForSnackbar(add, "User sucessfully inserted");
        idleFor(1000);
        assertTrue(add.isFinishing());
        User asha = list.getDb().userdao().getuserdata("asha");
        // The label "Scan at Store" is stored as role "2". The user_id here is "201", against
        // "101" for the cbwtf admin in the last test.
        assertEquals("2", asha.getRole());
        assertEquals("201", asha.getUser_id());
        // isuserexist gives 1 when the user name and password match a stored row; the same call
        // with "pass2" is used later to prove the change.
        assertEquals(1, list.getDb().userdao().isuserexist("asha", "pass1"));

        // The list refreshes after the form closes, not at once, so the test polls for the new
        // row.
        waitFor("the row", () -> recycler(list).getAdapter().getItemCount() == 1);
        assertEquals("Asha Patil", ((TextView) row(list, 0).findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("asha", ((TextView) row(list, 0).findViewById(R.id.txt_user_username)).getText().toString());

        // Edit without a new password: the name changes, the password stays.
        ActivityController<Adduser_activity> editing = openEdit(list);
        Adduser_activity edit = editing.get();
        assertEquals("Edit User", ((TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        // In edit mode the user name field is disabled, so the name used as the lookup key cannot
        // change.
        assertTrue(!edit.findViewById(R.id.edit_username).isEnabled());
        type(edit, R.id.edit_name, "Asha P. Patil");
        edit.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(edit, "User sucessfully updated");
        idleFor(1000);
        assertTrue(edit.isFinishing());
        // The test created this edit screen through its own controller, so it also drives the
        // pause, stop and destroy calls once the screen has finished.
        editing.pause().stop().destroy();
        assertEquals("Asha P. Patil", list.getDb().userdao().getuserdata("asha").getName());
        // Saving without opening the password fields leaves the old password valid.
        assertEquals(1, list.getDb().userdao().isuserexist("asha", "pass1"));

        // Edit with a new password, through the edit form's own checks.
        editing = openEdit(list);
        edit = editing.get();
        // txr_changepass opens the password fields; the checks then fire in order: empty, longer
        // than 20, mismatch, and finally success.
        edit.findViewById(R.id.txr_changepass).performClick();
        edit.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(edit, "Please enter new password");
        // 21 characters, one past the limit that the message states.
        type(edit, R.id.edit_password, "123456789012345678901");
        edit.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(edit, "New password should not be greater then 20 digits");
        type(edit, R.id.edit_password, "pass2");
        type(edit, R.id.edit_confrm_password, "pass3");
        edit.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(edit, "New password and confirm password not matched");
        type(edit, R.id.edit_confrm_password, "pass2");
        edit.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(edit, "User sucessfully updated");
        idleFor(1000);
        assertTrue(edit.isFinishing());
        editing.pause().stop().destroy();
        assertEquals(1, list.getDb().userdao().isuserexist("asha", "pass2"));
        // A password change keeps the stored role "2".
        assertEquals("2", list.getDb().userdao().getuserdata("asha").getRole());

        // Delete after the confirm dialog; NO keeps the user.
        row(list, 0).findViewById(R.id.img_delete_user).performClick();
        AlertDialog dialog = latestDialog();
        // The NO button closes the dialog without deleting, so one row remains.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertEquals(1, recycler(list).getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.img_delete_user).performClick();
        dialog = latestDialog();
        assertEquals("Delete?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion updates the list asynchronously; once the row is gone, getuserdata returns null
        // for the name.
        waitFor("the row to go", () -> recycler(list).getAdapter().getItemCount() == 0);
        assertEquals(null, list.getDb().userdao().getuserdata("asha"));
    }

    @Test
    public void addFormChecksEachFieldAndRefusesADuplicateUserName() {
        UsersSettingActivity list = openUserSettings("citycare", "Hcf@123");
        list.findViewById(R.id.floatingActionButton).performClick();
        Adduser_activity add = next(list, Adduser_activity.class);

        // Each save reports only the first failing check in form order: name, user name, role,
        // password, password length, confirm, match.
        save(add, "Please enter name");
        type(add, R.id.edit_name, "Ravi Kumar");
        save(add, "Please enter user name");
        type(add, R.id.edit_username, "ravi");
        save(add, "Please select role");
        pickRole(add, "Scan at Sub-Center");
        save(add, "Please enter password");
        type(add, R.id.edit_password, "123456789012345678901");
        save(add, "Password should not be greater then 20 digits");
        type(add, R.id.edit_password, "pass1");
        save(add, "Please enter confirm password");
        type(add, R.id.edit_confrm_password, "pass2");
        save(add, "Password and confirm password not matched");
        // None of the refused saves wrote anything, so the user table is still empty.
        assertEquals(0, rows("SELECT * FROM user"));

        type(add, R.id.edit_confrm_password, "pass1");
        save(add, "User sucessfully inserted");
        idleFor(1000);

        list.findViewById(R.id.floatingActionButton).performClick();
        Adduser_activity again = next(list, Adduser_activity.class);
        type(again, R.id.edit_name, "Ravi Sharma");
        type(again, R.id.edit_username, "ravi");
        pickRole(again, "Scan at Store");
        type(again, R.id.edit_password, "other");
        type(again, R.id.edit_confrm_password, "other");
        // A second user with the same user name is refused; the first row keeps its name and the
        // form stays open.
        save(again, "User already exist");
        assertEquals(1, rows("SELECT * FROM user"));
        assertEquals("Ravi Kumar", again.getDb().userdao().getuserdata("ravi").getName());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void cbwtfAdminPicksRoutesAndUsersGetTheStoreRole() {
        HomeActivity home = loginAsAdmin("cbwtf.pune", "Cbwtf@123");
        // Routes for this admin come from the data sync, so the test waits until Alldata has rows
        // before opening the form.
        waitFor("the sync chain", () -> rows("SELECT * FROM Alldata") > 0);
        home.findViewById(R.id.User_setting_lay).performClick();
        UsersSettingActivity list = next(home, UsersSettingActivity.class);
        list.findViewById(R.id.floatingActionButton).performClick();
        Adduser_activity add = next(list, Adduser_activity.class);
        // For this admin the role field is hidden and the route field is shown instead.
        assertTrue(!add.findViewById(R.id.edt_role).isShown());
        assertTrue(add.findViewById(R.id.edt_route).isShown());

        type(add, R.id.edit_name, "Driver One");
        type(add, R.id.edit_username, "driver1");
        type(add, R.id.edit_password, "d1");
        type(add, R.id.edit_confrm_password, "d1");
        // Every other field is valid here, so the missing route is the first check to fail.
        save(add, "Please select route");

        // The two routes arrive asynchronously in arr_route and must be there before the popup is
        // opened.
        waitFor("the routes", () -> add.arr_route.size() == 2);
        add.findViewById(R.id.edt_route).performClick();
        PopupWindow popup = popup();
        // checkall selects every route; the field then shows the names joined with ", " in list
        // order.
        popup.getContentView().findViewById(R.id.checkall).performClick();
        assertEquals("East Route, South Route", ((TextView) add.findViewById(R.id.edt_route)).getText().toString());
        popup.dismiss();
        save(add, "User sucessfully inserted");
        User driver = add.getDb().userdao().getuserdata("driver1");
        assertEquals("2", driver.getRole());
        // The route is stored as the ids "11, 12" in the same order, and the role is "2" even
        // though no role was picked.
        assertEquals("11, 12", driver.getRoute());
        assertEquals("101", driver.getUser_id());
    }

    private static UsersSettingActivity openUserSettings(String admin, String password) {
        HomeActivity home = loginAsAdmin(admin, password);
        home.findViewById(R.id.User_setting_lay).performClick();
        return next(home, UsersSettingActivity.class);
    }

    /** Opens the edit form from the list's first row; the controller lets the test end it as the system would after it finishes. */
    private static ActivityController<Adduser_activity> openEdit(UsersSettingActivity list) {
        // The edit click only records an intent with the shadow; the test builds and sets up the
        // activity from that intent itself.
        row(list, 0).findViewById(R.id.img_edit_user).performClick();
        android.content.Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Adduser_activity.class.getName(), intent.getComponent().getClassName());
        ActivityController<Adduser_activity> controller = Robolectric.buildActivity(Adduser_activity.class, intent).setup();
        Adduser_activity edit = controller.get();
        // The form loads the stored user asynchronously, so the test types only after the name and
        // role fields have been filled.
        waitFor("the user's data", () -> ((EditText) edit.findViewById(R.id.edit_name)).getText().length() > 0
                && ((TextView) edit.findViewById(R.id.edt_role)).getText().length() > 0);
        return controller;
    }

    private static void pickRole(Adduser_activity add, String role) {
        // Roles load asynchronously, and the popup needs both entries before it can be searched.
        waitFor("the roles", () -> add.arr_role.size() == 2);
        add.findViewById(R.id.edt_role).performClick();
        PopupWindow popup = popup();
        ListView roles = popup.getContentView().findViewById(R.id.dropDownList);
        for (int i = 0; i < roles.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row for each entry; clicking the row
            // whose text matches selects it.
            android.view.View item = roles.getAdapter().getView(i, null, roles);
            if (((TextView) item.findViewById(R.id.txt_dropdown)).getText().toString().equals(role)) {
                item.performClick();
            }
        }
        // The popup is dismissed by hand, and the role field must then show the picked label.
        popup.dismiss();
        assertEquals(role, ((TextView) add.findViewById(R.id.edt_role)).getText().toString());
    }

    private static void save(Adduser_activity add, String message) {
        add.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(add, message);
    }

    /**
     * setText fills the field directly without key events, so any input filters on the field still
     * apply to the whole string.
     */
    private static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static RecyclerView recycler(UsersSettingActivity list) {
        return list.findViewById(R.id.recycler_userlist);
    }

    private static android.view.View row(UsersSettingActivity list, int position) {
        RecyclerView recycler = recycler(list);
        // RecyclerView creates view holders only during layout, so it is measured and laid out at
        // 1000 by 2000 first; otherwise findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PopupWindow popup() {
        return shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .getLatestPopupWindow();
    }

    private static AlertDialog latestDialog() {
        // idleFor(100) lets the click's dialog appear before it is fetched; the cast assumes the
        // dialog is an androidx AlertDialog.
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }
}
