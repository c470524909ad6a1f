package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvitro.arbelhomesecurity.R;


public class FifthFragment extends Fragment {

    public WizardListener onFragment5FinishedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fifth, container, false);
        TextView txtfragment5 = view.findViewById(R.id.txtfragment5);
        String html = this.getString(R.string.fifth_fragment_agreement);
        //Get terms
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtfragment5.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtfragment5.setText(Html.fromHtml(html));
        }
        TextView txtfragment5title = view.findViewById(R.id.txtfragment5title);
        String html2 = this.getString(R.string.toa_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtfragment5title.setText(Html.fromHtml(html2, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtfragment5title.setText(Html.fromHtml(html2));
        }

        //links.

        TextView txtfragment5_links = view.findViewById(R.id.txtfragment5_links);
        String html3 = this.getString(R.string.fifth_step_links_privacy);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtfragment5_links.setText(Html.fromHtml(html3, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtfragment5_links.setText(Html.fromHtml(html3));
        }
        txtfragment5_links.setMovementMethod(LinkMovementMethod.getInstance());

        TextView txtfragment5_links_terms = view.findViewById(R.id.txtfragment5_links_terms);
        String html4 = this.getString(R.string.fifth_step_links_terms);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtfragment5_links_terms.setText(Html.fromHtml(html4, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtfragment5_links_terms.setText(Html.fromHtml(html4));
        }
        txtfragment5_links_terms.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnAgreeToTerms = view.findViewById(R.id.btnAgreeToTerms);
        btnAgreeToTerms.setOnClickListener(new ButtonClickListener(0,this));
        return view;

    }


}
