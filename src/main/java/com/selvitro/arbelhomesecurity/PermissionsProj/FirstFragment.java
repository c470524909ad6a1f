package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selvitro.arbelhomesecurity.R;
import pub.devrel.easypermissions.AppSettingsDialog;
import com.bumptech.glide.Glide;


public class FirstFragment extends Fragment {

    public ImageView img;
    public WizardListener onFragment1FinishedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        Button next = view.findViewById(R.id.btnPermissionReq);
        next.setOnClickListener(new ButtonClickListener(1, this));
        img = view.findViewById(R.id.imgpermission);

        try {
            Glide.with(this).load(R.drawable.permissionreq3).into(img);
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
            try {
                img.setImageResource(R.drawable.permissionreq3);
            } catch (Exception ee) {
                Log.e("arbelhomesecurityTAG", ee.toString() );
            }
        }

        return view;

    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        if (requestCode == 1001) {
            boolean hasRequiredPerms = true;
            for (int i = (permissions.length - 1); i >= 0; i--) {

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasRequiredPerms = false;
                    String alertMessage = "BVR Pro - Required permission '" + permissions[i] + "' not granted, exiting";
                    try {
                        if (!getActivity().isFinishing()) {
                            Toast.makeText(getContext(), alertMessage, Toast.LENGTH_LONG).show();
                            Log.e("arbelhomesecurityTAG", alertMessage);
                        }
                    } catch (Exception ex) {
                        ex.toString();
                    }
                    new AppSettingsDialog.Builder(this).build().show();
                    if (onFragment1FinishedListener != null) {
                        WizardListener pagerListener = ((ScreenSlidePagerAdapter) onFragment1FinishedListener.owner).onPagerAdapterFragmentListener;
                        if (pagerListener != null)
                            pagerListener.onPagerAdapterFragmentListener(1);
                    }
                    break;
                }

            }
            if (hasRequiredPerms  ) {
                if (onFragment1FinishedListener != null) {
                    WizardListener pagerListener = ((ScreenSlidePagerAdapter) onFragment1FinishedListener.owner).onPagerAdapterFragmentListener;
                    if (pagerListener != null)
                        pagerListener.onPagerAdapterFragmentListener(1);
                }
            }


        }
    }



}
