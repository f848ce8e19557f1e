/*
 * Shows a searchable vertical list of styled names: the name_style string array is loaded from
 * resources and handed to a NameAdapter, and each change of the search text goes to the adapter's
 * filter. The search box opens expanded but unfocused, and the back image returns to the host
 * activity. AsynTaskBase can load the same array off the main thread and then install a fresh
 * adapter on the main thread.
 */
package com.lanvedor.chat.style.stylishchat;

import android.os.AsyncTask;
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

import com.lanvedor.chat.style.stylishchat.Adpter.NameAdapter;

public class FragmentName extends Fragment {
    /**
     * The query listener reads this field on every keystroke, so whichever adapter was stored here
     * last receives the filter calls.
     */
    NameAdapter adapter;
    String[] list;
    RecyclerView recyclerView;
    SearchView searchView;
    Toolbar toolbarNameSearch;
    ImageView txtBackName;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_name, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.nameRecyclerId);
        this.txtBackName = (ImageView) inflate.findViewById(R.id.txtBackNameId);
        this.toolbarNameSearch = (Toolbar) inflate.findViewById(R.id.toolbarTextSearchId);
        SearchView searchView2 = (SearchView) inflate.findViewById(R.id.action_search1);
        // Iconified is set to false so the box shows expanded, and clearFocus keeps the keyboard
        // from opening at once.
        searchView2.setQueryHint("Enter Text");
        searchView2.setIconified(false);
        searchView2.clearFocus();
        searchView2.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView2.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String str) {
                // Returning true marks the change as handled. Filtering runs on every keystroke,
                // including an empty string when the box is cleared.
                FragmentName.this.adapter.filter(str);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                // Returning false leaves submit to the SearchView's default handling, since the
                // list is already filtered by the time the user submits.
                return false;
            }
        });
        // This replaces the toolbar found in the inflated layout with one looked up by a different
        // id in the activity's view hierarchy, and it is null if the activity has no such view.
        this.toolbarNameSearch = (Toolbar) getActivity().findViewById(R.id.toolbarNameSearchId);
        this.txtBackName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FragmentName.this.getActivity().onBackPressed();
            }
        });
        this.list = getActivity().getResources().getStringArray(R.array.name_style);
        this.adapter = new NameAdapter(getActivity(), this.list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        return inflate;
    }

    /**
     * doInBackground only reads the array off the main thread. The adapter and the RecyclerView
     * are touched in onPostExecute, which runs on the main thread as views require.
     */
    private class AsynTaskBase extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            FragmentName.this.list = FragmentName.this.getActivity().getResources().getStringArray(R.array.name_style);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            FragmentName.this.adapter = new NameAdapter(FragmentName.this.getActivity(), FragmentName.this.list);
            FragmentName.this.recyclerView.setLayoutManager(new LinearLayoutManager(FragmentName.this.getActivity(), LinearLayoutManager.VERTICAL, false));
            FragmentName.this.recyclerView.setAdapter(FragmentName.this.adapter);
        }
    }
}
