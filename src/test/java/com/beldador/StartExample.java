/*
 * Starts MainActivity and prints the bottom tab labels and the text of every row in the case list.
 * It waits only for a non-empty list, so it runs with any amount of data. print walks views
 * depth-first, printing TextViews and skipping other leaf views.
 */
package com.beldador;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldador.renovation.fragment.CaseFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

/**
 * The start: MainActivity under Robolectric, its requests answered by the stand-in content
 * server, and what the screen shows printed. Run with: mvn test -Dtest=StartExample
 */
public class StartExample extends AppTest {

    @Test
    public void start() {
        MainActivity main = startMain();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        System.out.println("Tabs:");
        print(tabs);
        RecyclerView cases = page(main, CaseFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> cases.getAdapter().getItemCount() > 0);
        System.out.println("Cases:");
        for (int i = 0; i < cases.getAdapter().getItemCount(); i++) {
            // item() lays out any row not yet laid out, so rows beyond the screen are printed too.
            print(item(cases, i));
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
