package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.R;


public class ConfigFragment extends Fragment {

    public Context mContext;
    public String radioIndex = "2";
    public WizardListener onFragment3AggressiveFinishedListener;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_config, container, false);

        Button btnBatteryOptAggressive = view.findViewById(R.id.btnBatteryOptAggressive);

        RadioButton radioButton1 = view.findViewById(R.id.radioNone);
        radioButton1.setOnClickListener(new ConfigOptionClickListener(this,0));
        RadioButton radioButton2 = view.findViewById(R.id.radioMinimum);
        radioButton2.setOnClickListener(new ConfigOptionClickListener(this,1));
        RadioButton radioButton3 = view.findViewById(R.id.radioNormal);
        radioButton3.setOnClickListener(new ConfigOptionClickListener(this,2));
        RadioButton radioButton4 = view.findViewById(R.id.radioStreamBoth);
        radioButton4.setOnClickListener(new ConfigOptionClickListener(this,3));
        TextView txtExplainTitle = view.findViewById(R.id.txtExplainTitle);
        txtExplainTitle.setText("Choose configuration for this device");
        TextView txtExplainContent = view.findViewById(R.id.txtExplainContent);
        txtExplainContent.setText("..");

        //select radiobutton based on current value in sharedpref

        RadioGroup radioGroup = view.findViewById(R.id.radioGroup1);
        String listprefDeviceConfig = PreferenceManager.getDefaultSharedPreferences(mContext).getString("listprefDeviceConfig", "2");
        Integer i = Integer.valueOf(listprefDeviceConfig);
        radioIndex = listprefDeviceConfig;
        radioGroup.check(radioGroup.getChildAt(i).getId());

        btnBatteryOptAggressive.setOnClickListener(new ConfigOptionClickListener(this,4));
        return view;


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }


}
