/*
 * Builds one slide of the about screen, chosen by an integer argument, by inflating one of six
 * layouts for indices 0 to 5. Slides 1 and 5 put the partner name from the user session into their
 * text, and fall back to a fixed default name when the session has none. Every slide gets its
 * content background color from IngoBranding.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.util.ColorUtils;

public class AboutFragment
    extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView;
        String imageName;
        String partnerName;
        
        int index;
        // Whoever creates the fragment must put the slide index in its arguments under this key; a
        // missing key reads as 0, which shows the first slide.
        index = this.getArguments().getInt("com.tordaria.ingosdk.android.extraabout_slide_index");
        
        rootView = null;
        switch(index)
        {
            case 0:
                rootView = inflater.inflate(ResourceIdsMain.aboutSlide0, container, false);
                break;
                
            case 1:
                rootView = inflater.inflate(ResourceIdsMain.aboutSlide1, container, false);
                
                // The default is kept when the session's partner name is null or empty.
                partnerName = "Northwind";
                if(!TextUtils.isEmpty(InstanceManager.getUserSession().getPartnerName()))
                {
                    partnerName = InstanceManager.getUserSession().getPartnerName();
                }
                
                String s;
                // The layout text holds a literal %1$s placeholder, which is replaced by plain
                // substitution instead of String.format, so any other % in the text is left alone;
                // for example "Welcome to %1$s" with partner name P becomes "Welcome to P".
                s = ((TextView) rootView.findViewById(ViewIds.aboutPartnerFirstText)).getText().toString().replace(
                    "%1$s", partnerName);
                ((TextView) rootView.findViewById(ViewIds.aboutPartnerFirstText)).setText(s);
                s = ((TextView) rootView.findViewById(ViewIds.aboutPartnerSecondText)).getText().toString().replace(
                    "%1$s", partnerName);
                ((TextView) rootView.findViewById(ViewIds.aboutPartnerSecondText)).setText(s);
                break;
                
            case 2:
                rootView = inflater.inflate(ResourceIdsMain.aboutSlide2, container, false);
                break;
                
            case 3:
                rootView = inflater.inflate(ResourceIdsMain.aboutSlide3, container, false);
                break;
                
            case 4:
                rootView = inflater.inflate(ResourceIdsMain.aboutSlide4, container, false);
                break;
                
            case 5:
                rootView = inflater.inflate(ResourceIdsMain.aboutSlide5, container, false);
                // This slide builds its title with String.format from a string resource and sets
                // all three texts from resources, replacing whatever the layout holds.
                partnerName = "Northwind";
                if(!TextUtils.isEmpty(InstanceManager.getUserSession().getPartnerName()))
                {
                    partnerName = InstanceManager.getUserSession().getPartnerName();
                }
                
                ((TextView) rootView.findViewById(ViewIds.aboutFinalTitle)).setText(String.format(this.getString(StringRes.aboutFinalTitleFormat), partnerName));
                ((TextView) rootView.findViewById(ViewIds.aboutFinalSecondText)).setText(this.getString(StringRes.aboutFinalSecondText));
                ((TextView) rootView.findViewById(ViewIds.aboutFinalFirstText)).setText(this.getString(StringRes.aboutFinalFirstText));
                break;
        }
        
        // Read from the branding as a color string and converted by ColorUtils; every slide layout
        // must contain a view with the aboutContent id, or the next line fails.
        imageName = IngoBranding.getInstance().getContentBackgroundColor();
        rootView.findViewById(ViewIds.aboutContent).setBackgroundColor(ColorUtils.convertStringColorToInt(imageName));
        
        return rootView;
    }
}
