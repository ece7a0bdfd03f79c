/*
 * Builds each employee row by inflating a fresh layout on every getView call, filling the name and
 * job type from the list entry at that position, and attaching three click handlers. The edit icon
 * opens FrmAddEmployee in update mode with the employee's fields as extras. The delete icon passes
 * the employee's ID and name to the DoCompleteDelete callback given to the constructor. The row
 * itself opens FrmEmployeeDetails only when the stored PREM_USER_FLAG preference reads "0".
 */
package com.cydezo.axle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.FrmAddEmployee;
import com.cydezo.axle.FrmEmployeeDetails;
import com.cydezo.axle.POJO.EmployeeInfo;
import com.cydezo.axle.R;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

import org.apache.commons.lang.WordUtils;

/**
 * Row adapter for employees: each row shows the name in title case and the job type, with an edit
 * icon and a delete icon. The delete icon hands the employee to the DoCompleteDelete callback.
 */
public class EmployeeAdapter extends ArrayAdapter<EmployeeInfo> {
	private final Context context;
	private final ArrayList<EmployeeInfo> itemsArrayList;
	ImageView deleteIcon;
	/**
	 * Supplied by the owner of the list; only the delete icon's click handler calls it.
	 */
	DoCompleteDelete callback;
	public EmployeeAdapter( DoCompleteDelete cb,Context context,ArrayList<EmployeeInfo> itemsArrayList) {
		// ArrayAdapter keeps this same list for getCount, and getView indexes itemsArrayList, so
		// the two refer to one list.
		super(context, R.layout.employee_listitem, itemsArrayList);
		callback = cb;
		this.context = context;
		this.itemsArrayList = itemsArrayList;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(final int position, View view, ViewGroup parent) {		 
		// No convertView reuse: every call inflates a new row, so listeners and text are always
		// set on a fresh view.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.employee_listitem, parent, false);
        try{
		ImageView profile_img = view.findViewById(R.id.img_profile);
		ImageView editIcon = view.findViewById(R.id.img_ic_edit);
		deleteIcon = view.findViewById(R.id.img_delete);
		TextView empName = view.findViewById(R.id.txt_namme);
		TextView jobType = view.findViewById(R.id.txt_jobtype);
		// capitalizeFully lower-cases the rest of each word, so a stored name like "jOHN DOE"
		// displays as "John Doe".
		empName.setText(WordUtils.capitalizeFully(itemsArrayList.get(position).getEmpName()));
		jobType.setText(itemsArrayList.get(position).getJobType());

			// The cast needs an Activity context; any other context throws here, the catch below
			// logs it, and the row is returned with text but no click handlers.
			empName.setTypeface(CommonUtils.segoeui((Activity) context));
			jobType.setTypeface(CommonUtils.segoeui((Activity) context));

			editIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The handler reads the list at click time through the captured position, so
					// it sends whatever employee sits at that index when tapped.
					Intent in = new Intent(context, FrmAddEmployee.class);
					// Extra "update" set to 1 tells FrmAddEmployee to edit the passed employee
					// rather than add a new one.
					in.putExtra("update", 1);
					in.putExtra("empid", itemsArrayList.get(position).getEmpID());
					in.putExtra("emp_name", itemsArrayList.get(position).getEmpName());
					in.putExtra("emp_mobile", itemsArrayList.get(position).getMobileNumber());
					in.putExtra("job_type", itemsArrayList.get(position).getJobType());
					context.startActivity(in);
				}
			});

			deleteIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					callback.doJoinExecute(itemsArrayList.get(position).getEmpID(), itemsArrayList.get(position).getEmpName());
				}
			});


                // The default "" means a missing preference leaves the row without a click
                // handler; only an exact "0" enables the details screen.
                if (PreferenceConnector.readString(context, "PREM_USER_FLAG", "").equals("0")) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, FrmEmployeeDetails.class);
                        intent.putExtra("empid", itemsArrayList.get(position).getEmpID());
                        intent.putExtra("emp_name", itemsArrayList.get(position).getEmpName());
                        intent.putExtra("emp_mobile", itemsArrayList.get(position).getMobileNumber());
                        intent.putExtra("job_type", itemsArrayList.get(position).getJobType());

                        context.startActivity(intent);
                    }
                });
            }
        }catch(Exception e){
            // Failures are only logged; the partly bound view is still returned.
            Log.d("com.gobumpr.axle", e.getMessage());
        }
		return view;
	}


	public  interface DoCompleteDelete {
		/**
		 * Receives the employee ID first and the employee name second, as tapped on a row's delete
		 * icon.
		 */
		public abstract void doJoinExecute(String result, String detail);
	}
}
