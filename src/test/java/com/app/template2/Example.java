/*
 * Opens the bundled database through TestAdapter under Robolectric and prints the category ids and
 * names. It then prints the sub-categories of the first category, and the content and image name
 * of that category's first sub-category.
 */
package com.app.template2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The README's example, not a test: opens the bundled database as app code would and prints its
 * rows. Robolectric gives the Context; run it with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // createDatabase() runs before open() so the asset copy exists by the time it is opened.
        TestAdapter db = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
        ArrayList<Integer> ids = db.GetCategoriesID();
        System.out.println("categories: " + ids + " " + db.GetCategories());
        // get(0) throws if the list is empty, so this needs at least one category here and one
        // sub-category below.
        int first = ids.get(0);
        ArrayList<Integer> subIds = db.GetSubCategoriesId(first);
        System.out.println("sub-categories of " + first + ": " + subIds + " " + db.GetSubCategories(first));
        int sub = subIds.get(0);
        System.out.println("content of " + sub + ": " + db.GetContent(sub) + ", image: " + db.GetImageFileName(sub));
        db.close();
    }
}
