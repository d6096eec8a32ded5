/*
 * Fragment with a public Integer tag that callers can set.
 */
package com.example.viewpagertwo_fragment;

import android.support.v4.app.Fragment;

public class MyFragment extends Fragment{
	public Integer tag;
}
