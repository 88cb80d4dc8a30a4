/*
 * Checks TestAdapter's reads and writes against the rows shipped in the bundled database, running
 * under Robolectric for a Context. openBundled() opens an adapter before every test and closeDb()
 * closes it after. Many tests first write through insert, update or delete calls and then read the
 * result back through the query methods. Expected values follow from the shipped rows, such as
 * categories 1 and 2 and status groups 1 and 2.
 */
package com.app.template2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TestAdapterTest {
    private TestAdapter db;

    /**
     * Runs before every test, copying the asset if it is absent and leaving the adapter open.
     */
    @Before
    public void openBundled() {
        db = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
    }

    @After
    public void closeDb() {
        db.close();
    }

    /**
     * Builds a one-column ContentValues for the insertValues and update calls below.
     */
    private static ContentValues values(String column, String value) {
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        return cv;
    }

    @Test
    public void secondOpenKeepsTheCopyAndItsWrittenRows() {
        db.insert(new String[]{"3", "Oils"}, new String[]{"category_id", "category_name"}, "tbl_category");
        db.close();
        // Reopening runs createDatabase() again, and the inserted Oils row is still listed, which
        // shows the existing copy is not replaced.
        db = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
        assertEquals(Arrays.asList("Herbs", "Home Remedies", "Oils"), db.GetCategories());
    }

    @Test
    public void listsCategoriesTrimmedAndInParallel() {
        // Ids and names come back in the same order, so index i of one list belongs with index i
        // of the other.
        assertEquals(Arrays.asList(1, 2), db.GetCategoriesID());
        assertEquals(Arrays.asList("Herbs", "Home Remedies"), db.GetCategories());
    }

    @Test
    public void listsSubCategoriesOfOneCategory() {
        assertEquals(Arrays.asList(1, 3), db.GetSubCategoriesId(1));
        // Names are expected as they sit in the table, since decrypt() returns its input
        // unchanged.
        assertEquals(Arrays.asList("5jAwiaVr+spZbgVv", "eWXIrpA6ycaJ6IE5"), db.GetSubCategories(1));
    }

    @Test
    public void readsOneSubCategoryAndEmptyForMissingIds() {
        assertEquals("PYASKiPGMJj7P1IB", db.GetContent(1));
        assertEquals("tulsi.png", db.GetImageFileName(1));
        // A missing id yields an empty string rather than null or an exception, for each
        // single-value lookup.
        assertEquals("", db.GetContent(99));
        assertEquals("", db.GetImageFileName(99));
        assertEquals("", db.fetchvalue("tbl_category", "99", "category_id", "category_name"));
    }

    @Test
    public void statusGroupsAndRightTrimmedTitles() {
        // The title has one leading space and two trailing spaces; reading back " zz" shows only
        // the right side is trimmed.
        db.insert(new String[]{"1", " zz  "}, new String[]{"Cat", "Title"}, "tbl_status");
        assertEquals(Arrays.asList(1, 2), db.GetCat());
        // Group 1 holds the new row plus two shipped rows; passing 0 returns titles from every
        // group, four in all, and GetAllTitle returns the same four in a different order.
        assertEquals(Arrays.asList(" zz", "OmAbTZx6zV9hgsSS", "m+5btCMgfANCPA/A"), db.GetTitle("Title", "tbl_status", 1));
        assertEquals(Arrays.asList(" zz", "OmAbTZx6zV9hgsSS", "dC5b1MPC1pJw5TOx", "m+5btCMgfANCPA/A"),
                db.GetTitle("Title", "tbl_status", 0));
        assertEquals(Arrays.asList("dC5b1MPC1pJw5TOx", "m+5btCMgfANCPA/A", "OmAbTZx6zV9hgsSS", " zz"),
                db.GetAllTitle("Title", "tbl_status"));
    }

    @Test
    public void messagesOfOneGroupAsStored() {
        assertEquals(Arrays.asList("Sleep early", "Walk every morning"), db.GetMsgs("Msg", "tbl_status", 1));
    }

    @Test
    public void addsRowsAndReportsFailedInsert() {
        // insert returns 4 for the new row and -1 for an unknown column instead of throwing.
        assertEquals(4, db.insert(new String[]{"4", "Oils"}, new String[]{"category_id", "category_name"}, "tbl_category"));
        assertEquals(-1, db.insert(new String[]{"x"}, new String[]{"no_such_column"}, "tbl_category"));
        db.insertValues(values("app_formno", "F2"), "lnt_data_table");
        db.masterSync("SchemeCode", new String[]{"SrId"}, new String[]{"7"});
        assertEquals("F2", db.fetchvalue("lnt_data_table", "F2", "app_formno", "app_formno"));
        // GetId returns strings: the shipped "1" followed by the "7" added by masterSync.
        assertEquals(Arrays.asList("1", "7"), db.GetId("SchemeCode"));
    }

    @Test
    public void changesMatchingRows() {
        db.insertValues(values("app_formno", "F2"), "lnt_data_table");
        // updatevalues matches one column against one value, while updateWIthCondtion takes a
        // where clause whose ? placeholders are bound from the array.
        db.updatevalues("tbl_category", values("category_name", "Roots"), "category_id", "1");
        db.updateWIthCondtion("tbl_category", values("category_name", "Seeds"), "category_id = ?", new String[]{"2"});
        assertEquals(Arrays.asList("Roots", "Seeds"), db.GetCategories());
        // This overload changes form F2 to F3 and leaves the shipped F1 row as it was.
        db.updatevalues(values("app_formno", "F3"), "F2", "lnt_data_table");
        assertEquals("F3", db.fetchvalue("lnt_data_table", "F3", "app_formno", "app_formno"));
        assertEquals("F1", db.fetchvalue("lnt_data_table", "F1", "app_formno", "app_formno"));
        // With no key, every row's app_formno becomes F9, so upMaster changes both rows to F8 and
        // returns 2; the second call finds no F9 left and returns 0.
        db.updateValues(values("app_formno", "F9"));
        assertEquals(2, db.upMaster("lnt_data_table", new String[]{"app_formno"}, new String[]{"F8"}, "F9", "app_formno"));
        assertEquals(0, db.upMaster("lnt_data_table", new String[]{"app_formno"}, new String[]{"F7"}, "F9", "app_formno"));
        // With no condition, every category gets the new name.
        db.updateM("tbl_category", new String[]{"category_name"}, new String[]{"Bark"});
        assertEquals(Arrays.asList("Bark", "Bark"), db.GetCategories());
    }

    @Test
    public void deletesMatchingRowsAndCountsThem() {
        // delMaster returns the deleted count: the two group-1 rows the first time, then 0.
        assertEquals(2, db.delMaster("tbl_status", "1", "Cat"));
        assertEquals(0, db.delMaster("tbl_status", "1", "Cat"));
        assertEquals(Arrays.asList(2), db.GetCat());
    }

    @Test
    public void readsIdsAndTheFirstMatchingValue() {
        // A second Herbs row with id 7 still yields "1", so fetchvalue returns the first matching
        // row.
        db.insert(new String[]{"7", "Herbs"}, new String[]{"category_id", "category_name"}, "tbl_category");
        assertEquals(Arrays.asList("1"), db.GetId("SchemeCode"));
        assertEquals("1", db.fetchvalue("tbl_category", "Herbs", "category_name", "category_id"));
    }

    @Test
    public void stampsTheLastSchemeCodeRowWithNow() {
        // Adds row SrId 2 with LMD "old" so the stamp written by updateDate is told apart from the
        // prior value.
        db.masterSync("SchemeCode", new String[]{"SrId", "LMD"}, new String[]{"2", "old"});
        // The stamp uses the same yyyy/MM/dd HH:mm:ss pattern, so plain string comparison places
        // it between these two times.
        String before = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        db.updateDate("SchemeCode");
        String after = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        String stamp = db.fetchvalue("SchemeCode", "2", "SrId", "LMD");
        assertTrue(stamp, stamp.compareTo(before) >= 0 && stamp.compareTo(after) <= 0);
        // Only the last row is stamped, and the shipped SrId 1 row keeps its stored LMD.
        assertEquals("2026/01/01 00:00:00", db.fetchvalue("SchemeCode", "1", "SrId", "LMD"));
    }
}
