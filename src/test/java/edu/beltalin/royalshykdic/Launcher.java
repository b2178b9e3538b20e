/*
 * Robolectric test that starts MainActivity and waits for the dictionary list to fill. It then
 * prints the window title, the tab titles joined by " | ", and up to the first ten words together
 * with the total count. It asserts nothing, so it passes whenever startup completes without an
 * exception.
 */
package edu.beltalin.royalshykdic;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens MainActivity from the app's launcher intent and prints what the first screen
 * shows. Run it with `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = TestSupport.startMainLoaded();
        System.out.println("Screen: " + activity.getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The separator goes before every title except the first, giving "A | B | C".
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + titles);
        ListView list = (ListView) activity.findViewById(R.id.myListView);
        StringBuilder words = new StringBuilder();
        // Math.min stops the loop at ten items, or earlier when the list is shorter.
        for (int i = 0; i < Math.min(10, list.getAdapter().getCount()); i++) {
            words.append(i == 0 ? "" : ", ").append(list.getAdapter().getItem(i));
        }
        System.out.println("Dictionary (" + list.getAdapter().getCount() + " words): " + words + ", ...");
    }
}
