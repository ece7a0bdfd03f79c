/*
 * Drives the employee screens end to end against the backend's Data reached through AppTest. It
 * covers the list's add button and FrmAddEmployee, the list's edit and delete icons,
 * FrmEmployeeDetails' call and delete menu items, and the form's local and server-side checks.
 * setUp sets shop 1's renewal date far ahead; each test then logs in and opens section 5 of
 * MainActivityNew or the form directly. Results are read back from the employees table, keyed by
 * the number with +91 added, and from toasts, hints and started intents. Screen changes and
 * replies are awaited with AppTest.waitFor and nextScreen rather than assumed to be immediate.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cydezo.axle.POJO.EmployeeInfo;
import com.cydezo.axle.fragment.EmployeeFragment;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The shop's employees, added, edited, viewed and deleted through the app. */
@RunWith(RobolectricTestRunner.class)
public class EmployeesTest {

    /**
     * The backend's tables, fetched again in setUp for every test.
     */
    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
        // Sets shop 1's renewal date far in the future before any screen opens.
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
    }

    @Test
    public void addEmployeeFromTheEmployeesScreen() {
        // Section 5 is the main screen page that holds EmployeeFragment.
        MainActivityNew main = AppTest.section(5);
        AppTest.fragment(main, EmployeeFragment.class).getView().findViewById(R.id.buttonFloat).performClick();
        // nextScreen returns the intent the button started, and start launches the form from it,
        // so the form gets the same extras as in the app.
        FrmAddEmployee form = AppTest.start(FrmAddEmployee.class, AppTest.nextScreen(main, FrmAddEmployee.class));
        fill(form, "suresh babu", "9876500002", "Mechanic");
        form.findViewById(R.id.btn_add).performClick();
        AppTest.nextScreen(form, MainActivityNew.class);
        assertEquals("Employee details saved", ShadowToast.getTextOfLatestToast());
        // The backend stores the number with +91 added to the ten digits typed.
        Map<String, String> added = data.first("employees", "b2b_emp_mobile_number", "+919876500002");
        assertEquals("suresh babu", added.get("b2b_emp_name"));
        assertEquals("Mechanic", added.get("b2b_emp_job_type"));
        // Shop and login ids come from the logged-in session; both are 1 in the seed.
        assertEquals("1", added.get("b2b_shop_id"));
        assertEquals("1", added.get("b2b_login_id"));
    }

    @Test
    public void editFromTheListSendsTheCountryCodeOnce() {
        add("mani raj", "9876500003", "Driver");
        MainActivityNew main = AppTest.section(5);
        FrmAddEmployee form = editForm(main, "mani raj");
        // The edit form shows the number without the prefix, so saving must add it back exactly
        // once: +919876500003, not +91+919876500003.
        assertEquals("9876500003", text(form, R.id.txt_mobile));
        assertEquals("Driver", ((Spinner) form.findViewById(R.id.spinnjobtype)).getSelectedItem());
        // Re-types the number exactly as shown so that only the name and job type change.
        fill(form, "mani rajan", text(form, R.id.txt_mobile), "Service Advisor");
        form.findViewById(R.id.btn_add).performClick();
        AppTest.nextScreen(form, MainActivityNew.class);
        Map<String, String> edited = data.first("employees", "b2b_emp_name", "mani rajan");
        assertEquals("+919876500003", edited.get("b2b_emp_mobile_number"));
        assertEquals("Service Advisor", edited.get("b2b_emp_job_type"));
        // The old name is gone, so the edit replaced the row rather than adding a second one.
        assertNull(data.first("employees", "b2b_emp_name", "mani raj"));
    }

    @Test
    public void detailsShowCallAndDeleteTheEmployee() {
        add("arun kumar", "9876500004", "Manager");
        MainActivityNew main = AppTest.section(5);
        row(main, "arun kumar").performClick();
        FrmEmployeeDetails details = AppTest.start(FrmEmployeeDetails.class,
                AppTest.nextScreen(main, FrmEmployeeDetails.class));
        // The details screen title-cases the name that was stored in lower case.
        assertEquals("Arun Kumar", text(details, R.id.txt_empName));
        assertEquals("9876500004", text(details, R.id.txt_empPhone));
        assertEquals("Manager", text(details, R.id.txt_empJobType));

        shadowOf(details).clickMenuItem(R.id.action_call);
        confirm();
        Intent[] call = new Intent[1];
        // Polls until a started intent with data appears. The one-element array lets the lambda
        // hand that intent out, since a lambda can only capture effectively final locals.
        AppTest.waitFor(() -> (call[0] = shadowOf(details).getNextStartedActivity()) != null && call[0].getData() != null);
        // The call intent dials the prefixed number.
        assertEquals("tel:+919876500004", call[0].getDataString());

        shadowOf(details).clickMenuItem(R.id.action_delete);
        confirm();
        // After the confirmed delete the app returns to the main screen and the backend row is
        // gone.
        AppTest.nextScreen(details, MainActivityNew.class);
        assertNull(data.first("employees", "b2b_emp_mobile_number", "+919876500004"));
    }

    @Test
    public void deleteIconOfTheListDeletesAfterConfirmingButNotTheOwner() {
        add("vel murugan", "9876500005", "Mechanic");
        MainActivityNew main = AppTest.section(5);
        row(main, "vel murugan").findViewById(R.id.img_delete).performClick();
        confirm();
        AppTest.waitFor(() -> !names(main).contains("vel murugan"));
        assertNull(data.first("employees", "b2b_emp_mobile_number", "+919876500005"));

        // The seed owner's row is refused: the app shows a toast and the row stays.
        row(main, "Ravi Kumar").findViewById(R.id.img_delete).performClick();
        confirm();
        AppTest.waitFor(() -> "Unable to Delete Employee".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(data.first("employees", "b2b_emp_mobile_number", "+919876500001"));
    }

    @Test
    public void leavingBeforeADeleteIsAnsweredIsNoCrash() {
        add("kannan", "9876500008", "Driver");
        MainActivityNew main = AppTest.section(5);
        View delete = row(main, "kannan").findViewById(R.id.img_delete);
        synchronized (data) { // the backend answers once the screen is gone
            delete.performClick();
            confirm();
            // Switches the main screen to section 0 while the lock still holds the reply back.
            main.updateMainLayout(0);
        }
        // Lets the delayed reply run. The test passes if nothing throws and the row was still
        // deleted on the server.
        AppTest.settle(2000);
        assertNull(data.first("employees", "b2b_emp_mobile_number", "+919876500008"));
    }

    @Test
    public void addFormChecksNameAndNumber() {
        FrmAddEmployee form = form();
        // The dialog count is taken before the click; the test reads any new dialog as a request
        // having been sent.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A blank name and a five-digit number both fail, and the form writes each error into the
        // field's hint.
        fill(form, " ", "98765", "Mechanic");
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("Please enter the name", ((EditText) form.findViewById(R.id.txt_name)).getHint().toString());
        assertEquals("Please enter a valid mobile number", ((EditText) form.findViewById(R.id.txt_mobile)).getHint().toString());
        assertEquals("no request sent", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backendRefusesATakenNumberAndNoJobType() {
        FrmAddEmployee form = form();
        // The seed owner's number is already registered, so the backend refuses it with a toast
        // and stores nothing.
        fill(form, "second owner", "9876500001", "Owner");
        form.findViewById(R.id.btn_add).performClick();
        AppTest.waitFor(() -> "Mobile Number Already Registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(data.first("employees", "b2b_emp_name", "second owner"));

        // Emptying job_types leaves the spinner with no items, so fill gets null and no job type
        // is chosen.
        data.rows("job_types").clear();
        FrmAddEmployee noJobs = form();
        fill(noJobs, "no job", "9876500006", null);
        noJobs.findViewById(R.id.btn_add).performClick();
        // the app shows nothing on this refusal: give the reply time to come and go
        AppTest.settle(1500);
        assertNull(data.first("employees", "b2b_emp_name", "no job"));
        // No screen opened after the refusal.
        assertNull(shadowOf(noJobs).getNextStartedActivity());
    }

    /** Adds an employee through the add form, as the employees screen's button opens it. */
    private void add(String name, String number, String jobType) {
        FrmAddEmployee form = form();
        fill(form, name, number, jobType);
        form.findViewById(R.id.btn_add).performClick();
        // Waits until the form goes back to the main screen, which follows a successful save.
        AppTest.nextScreen(form, MainActivityNew.class);
    }

    /** Logs in and opens the add form with the employees screen's intent, its job types loaded. */
    private static FrmAddEmployee form() {
        AppTest.login();
        FrmAddEmployee form = AppTest.start(FrmAddEmployee.class, new Intent(AppTest.context(), FrmAddEmployee.class));
        Spinner jobs = (Spinner) form.findViewById(R.id.spinnjobtype);
        // Waits for the spinner's adapter, since fill selects through it.
        AppTest.waitFor(() -> jobs.getAdapter() != null);
        return form;
    }

    /** The list row's edit icon: the edit form of that employee, its job types loaded. */
    private static FrmAddEmployee editForm(MainActivityNew main, String name) {
        row(main, name).findViewById(R.id.img_ic_edit).performClick();
        FrmAddEmployee form = AppTest.start(FrmAddEmployee.class, AppTest.nextScreen(main, FrmAddEmployee.class));
        Spinner jobs = (Spinner) form.findViewById(R.id.spinnjobtype);
        AppTest.waitFor(() -> jobs.getAdapter() != null);
        return form;
    }

    /** Types the name and number and picks the job type (none when null). */
    private static void fill(FrmAddEmployee form, String name, String number, String jobType) {
        AppTest.type(form, R.id.txt_name, name);
        AppTest.type(form, R.id.txt_mobile, number);
        Spinner jobs = (Spinner) form.findViewById(R.id.spinnjobtype);
        // For null the loop runs no iterations. On a match it keeps scanning, so with duplicate
        // entries the last match stays selected.
        for (int i = 0; jobType != null && i < jobs.getAdapter().getCount(); i++) {
            if (jobType.equals(jobs.getAdapter().getItem(i))) {
                jobs.setSelection(i);
            }
        }
    }

    /** Presses the positive button of the confirmation dialog shown last. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static ListView list(MainActivityNew main) {
        ListView list = (ListView) AppTest.fragment(main, EmployeeFragment.class).getView().findViewById(R.id.employee_list);
        // Callers read rows only through the adapter, so this waits until the list has one.
        AppTest.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static List<String> names(MainActivityNew main) {
        ListView list = list(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Names are taken as EmployeeInfo holds them, in stored case, not title-cased as on
            // the details screen.
            names.add(((EmployeeInfo) list.getAdapter().getItem(i)).getEmpName());
        }
        return names;
    }

    /** The list's row of the employee with the name, once the list has it. */
    private static View row(MainActivityNew main, String name) {
        AppTest.waitFor(() -> names(main).contains(name));
        ListView list = list(main);
        // A fresh row view is built from the adapter rather than found on screen; the tests click
        // the icons of that view.
        return list.getAdapter().getView(names(main).indexOf(name), null, list);
    }

    @Test
    public void editOfAnEmployeeDeletedMeanwhileLeavesTheFormUsable() {
        add("ravi shankar", "9876500007", "Driver");
        MainActivityNew main = AppTest.section(5);
        FrmAddEmployee form = editForm(main, "ravi shankar");
        // Removes the employee from the backend behind the open form, so the save targets a row
        // that no longer exists.
        data.rows("employees").remove(data.first("employees", "b2b_emp_mobile_number", "+919876500007"));
        form.findViewById(R.id.btn_add).performClick();

        AppTest.waitFor(() -> "Something isn't right.".equals(ShadowToast.getTextOfLatestToast()));
        // The failure must close the progress dialog as well as show the toast, leaving the form
        // usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
