/*
 * Same list screen as the name style screen, but fed by the number_style array and a
 * NumberAdapter: the array goes to the adapter, the RecyclerView shows it vertically, and every
 * change of the search text calls the adapter's filter. The back image returns to the host
 * activity.
 */
package com.lanvedor.chat.style.stylishchat;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.chat.style.stylishchat.Adpter.NumberAdapter;

public class FragmentNumber extends Fragment {
    NumberAdapter adapter;
    String[] list;
    RecyclerView recyclerView;
    SearchView searchView;
    Toolbar toolbarNumberSearch;
    ImageView txtBackNumber;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_numbar, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.numberRecyclerId);
        SearchView searchView2 = (SearchView) inflate.findViewById(R.id.action_search1);
        searchView2.setQueryHint("Enter Text");
        searchView2.setInputType(InputType.TYPE_CLASS_TEXT);
        // setIconified(false) shows the box expanded, and the clearFocus that follows keeps the
        // keyboard closed until the user taps the box.
        searchView2.setIconified(false);
        searchView2.clearFocus();
        searchView2.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String str) {
                // The adapter field is read only when the text changes, after onCreateView has
                // assigned it below, so the listener can be registered before the adapter exists.
                FragmentNumber.this.adapter.filter(str);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                // Returning false hands submit to the default SearchView handling.
                return false;
            }
        });
        this.toolbarNumberSearch = (Toolbar) inflate.findViewById(R.id.toolbarNumberSearchId);
        this.txtBackNumber = (ImageView) inflate.findViewById(R.id.txtBackNumberId);
        this.txtBackNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FragmentNumber.this.getActivity().onBackPressed();
            }
        });
        // The whole array is loaded on the main thread during onCreateView, before the adapter is
        // built from it.
        this.list = getActivity().getResources().getStringArray(R.array.number_style);
        this.adapter = new NumberAdapter(getActivity(), this.list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        return inflate;
    }
}
