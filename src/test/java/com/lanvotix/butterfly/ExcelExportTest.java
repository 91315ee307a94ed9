/*
 * Tests the Excel export screen and the sent-data file list. Each test logs a user in, stores bags
 * with chosen days and statuses, then taps a control and waits for the snackbar. A sent export
 * writes an .xls into the app's external files folder and uploads it, and its BMW_Time sheet is
 * read back with POI. With no active network the unsent export only writes its file. A server
 * error, or only an old unsent bag, gets reported instead. The helpers at the end build the
 * expected dates and cell texts.
 */
package com.lanvotix.butterfly;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.fragment.FramentSentData;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The last days' sent or unsent bags exported as .xls and uploaded; the list of sent data for Excel. */
public class ExcelExportTest extends AppTest {

    /** The phone's external storage is mounted, as on a device. */
    @Before
    public void mountStorage() {
        // Runs before each test, so the screens find external storage mounted when they write
        // their .xls files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void sentBagsOfTheLastDaysAreExportedAndUploaded() throws Exception {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        storeBags("411001", todayAt(9, 5), "1", "0:1.5", "1:2.0");
        storeBags("411002", daysAgo(3), "1", "0:0.9");
        storeBags("411002", daysAgo(8), "1", "2:4.0");
        storeBags("411002", todayAt(10, 30), "0", "3:0.3");
        home.OnClick(home.findViewById(R.id.upload_excel));
        UploadExcelFormatSentUnsentDataActivity excel = next(home, UploadExcelFormatSentUnsentDataActivity.class);
        assertEquals("Excel Files", ((TextView) excel.findViewById(R.id.toolbar_title)).getText().toString());

        excel.findViewById(R.id.sent_data_files).performClick();
        // The upload runs in the background, so each poll idles the looper for a second before it
        // reads the snackbar again.
        waitFor("upload", () -> {
            idleFor(1000);
            String shown = snackbar(excel);
            return shown != null && shown.startsWith("File CBW501(SentData)_") && shown.endsWith(".xls uploaded successfully");
        });
        // The file name sits between "File " (5 characters) and " uploaded". For example, "File
        // CBW501(SentData)_x.xls uploaded successfully" gives "CBW501(SentData)_x.xls".
        File file = new File(excel.getExternalFilesDir(null), snackbar(excel).substring(5, snackbar(excel).indexOf(" uploaded")));
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file))) {
            Sheet sheet = book.getSheet("BMW_Time");
            // getLastRowNum is zero-based, so 4 means rows 0 to 4. The data rows checked below are
            // rows 2, 3 and 4.
            assertEquals(4, sheet.getLastRowNum());
            // The first 11 columns of the first data row: serial, date, time, hospital, client id,
            // and weight or count columns, with "00" where the bag has none.
            assertEquals(Arrays.asList("1", todayIso(0), "09:05", "City Care Hospital", "411001", "00", "00",
                    "1", "1.5", "00", "00"), cells(sheet.getRow(2), 11));
            // Only some columns of the second row are compared: serial, the date three days back,
            // client id, count and weight.
            java.util.List<String> second = cells(sheet.getRow(3), 11);
            assertEquals(Arrays.asList("2", todayIso(3), "411002", "1", "0.9"),
                    Arrays.asList(second.get(0), second.get(1), second.get(4), second.get(7), second.get(8)));
            assertEquals("2.0", sheet.getRow(4).getCell(10).getStringCellValue());
        }

        // Clearing the active network makes the unsent export stop after converting, so the
        // success text is the conversion message, spelled as the screen shows it.
        ConnectivityManager network = (ConnectivityManager) excel.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        excel.findViewById(R.id.unsent_data_files).performClick();
        waitFor("export offline", () -> {
            idleFor(1000);
            return "Data Coverted Into Excel Successfully".equals(snackbar(excel));
        });
        File[] unsent = excel.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("CBW501(UnsentData)_"));
        assertEquals(1, unsent.length);
    }

    @Test
    public void anUploadTheServerRefusesIsReported() throws Exception {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        storeBags("411001", todayAt(9, 5), "1", "0:1.5");
        home.OnClick(home.findViewById(R.id.upload_excel));
        UploadExcelFormatSentUnsentDataActivity excel = next(home, UploadExcelFormatSentUnsentDataActivity.class);
        // Set after the screen opens and before the tap, so the upload gets a 500 and its reason
        // appears in the snackbar.
        serverAnswers500();
        excel.findViewById(R.id.sent_data_files).performClick();
        waitFor("refusal", () -> {
            idleFor(1000);
            return "Internal Server Error".equals(snackbar(excel));
        });
    }

    @Test
    public void nothingToExportIsReported() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        // The only bag is unsent and eight days old, so the unsent export reports nothing. After
        // the sent export, no .xls file may exist.
        storeBags("411002", daysAgo(8), "0", "2:4.0");
        home.OnClick(home.findViewById(R.id.upload_excel));
        UploadExcelFormatSentUnsentDataActivity excel = next(home, UploadExcelFormatSentUnsentDataActivity.class);
        excel.findViewById(R.id.unsent_data_files).performClick();
        waitFor("nothing", () -> "No Unsent Data Found".equals(snackbar(excel)));
        excel.findViewById(R.id.sent_data_files).performClick();
        idleFor(5000);
        assertEquals(0, excel.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".xls")).length);
    }

    @Test
    public void sentDataListOpensTheDetailWithItsExcelSheet() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        storeBags("411001", todayAt(9, 5), "1", "0:1.5");
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        // Gives the sent fragment time to fill its list before the rows are counted.
        idleFor(500);
        assertEquals(1, listRows(fragment(history, FramentSentData.class).getView().findViewById(R.id.recycle_send)).size());

        // The "sentData" extra chooses the list: "Yes" lists the sent data by hospital, while "No"
        // finds nothing here, because the only bag has status "1".
        SentUnsentDataFiles files = Robolectric.buildActivity(SentUnsentDataFiles.class,
                new Intent(history, SentUnsentDataFiles.class).putExtra("sentData", "Yes")).setup().get();
        RecyclerView list = files.findViewById(R.id.rv_list);
        assertEquals(Collections.singletonList("City Care Hospital"), listRows(list));
        tapListRow(list, 0);
        historydetail detail = next(files, historydetail.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.UpdateExcel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.imgprinter).getVisibility());
        detail.OnClick(detail.findViewById(R.id.UpdateExcel));
        // File.length() is 0 for a missing file, so this shows the detail screen wrote the
        // workbook.
        assertTrue(new File(detail.getExternalFilesDir(null), "sentUnsent.xlsx").length() > 0);

        SentUnsentDataFiles none = Robolectric.buildActivity(SentUnsentDataFiles.class,
                new Intent(history, SentUnsentDataFiles.class).putExtra("sentData", "No")).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.noDataFound).getVisibility());
    }

    /**
     * Anchors at 08:00 today before going back, so daysAgo(3) is 08:00 three calendar days
     * earlier, well inside that day.
     */
    private static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(todayAt(8, 0));
        c.add(Calendar.DATE, -days);
        return c.getTime();
    }

    /**
     * Uses the same yyyy-MM-dd pattern as the sheet's date column. todayIso(0) is today's date.
     */
    private static String todayIso(int daysAgo) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(daysAgo(daysAgo));
    }

    /**
     * DataFormatter renders each cell as its displayed text, so numeric and string cells compare
     * as strings. A count of 11 reads columns 0 to 10.
     */
    private static java.util.List<String> cells(Row row, int count) {
        java.util.List<String> cells = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            cells.add(new org.apache.poi.ss.usermodel.DataFormatter().formatCellValue(row.getCell(i)));
        }
        return cells;
    }
}
