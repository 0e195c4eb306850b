/*
 * Exercises the progress-picture screens: the newest picture on Main, the picture list, taking a
 * picture with a camera app, importing one from the gallery, and editing, opening and removing a
 * picture. Before each test, external storage is marked mounted and MediaStoreStandIn answers the
 * media authority. The path the app hands that provider is kept in its static lastPath, which
 * tests read to learn the camera target or overwrite to decide what a media query returns. Results
 * are checked in the pics table, on widgets, in toasts and in the intents the screens fire.
 */
package org.dallemex.saintyin.pics;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.dallemex.saintyin.AppTestBase;
import org.dallemex.saintyin.Main;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * X1-X6: progress pictures. The test plays the device: it mounts storage, stands in for the camera
 * and the gallery, and serves the image's media row.
 */
public class PicJobsTest extends AppTestBase {

    @Before
    public void mountStorage() {
        // Runs before each test, so every test sees mounted storage and the registered media
        // provider.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /**
     * Creates the folder if needed and writes a real 40 by 30 PNG, so code that decodes or
     * thumbnails the file finds a readable image.
     */
    private File image(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Inserts a pics row directly; the path and name may be null or unusual, and the date is in
     * milliseconds.
     */
    private void picRow(String path, String name, long date) {
        db().execSQL("insert into pics (file_path, file_name, pic_date) values (?, ?, ?)", new Object[] {path, name, date});
    }

    @Test
    public void theNewestPictureShowsOnMainAndAllAreListed() throws Exception {
        File shot = image(app().getExternalFilesDir(null), "shot.png");
        picRow(shot.getParent(), shot.getName(), 2000000000000L);
        // This row has no path, and its name is a full path to a file that does not exist; the
        // list must still show it, marked missing.
        picRow(null, "/nowhere/gone.jpg", 1000000000000L);
        activeProgramFromDaysAgo(0);

        Main main = start(Main.class);
        ImageView progressPic = (ImageView) main.findViewById(R.id.progressPic);
        // With the readable picture newest, Main shows it and writes its thumbnail. The thumbnail
        // is named from the absolute path with each slash turned into an underscore, plus
        // -thumb.png, so /x/shot.png becomes _x_shot.png-thumb.png.
        assertEquals(View.VISIBLE, progressPic.getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.lblStartStop)).getText().toString().startsWith("Ends: "));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/org.dallemex.saintyin3/thumbnails/"
                + shot.getAbsolutePath().replace('/', '_') + "-thumb.png").exists());

        progressPic.performClick();
        PicActivity pics = start(PicActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = (ListView) pics.findViewById(R.id.picList);
        assertEquals(2, list.getCount());
        // Rows come newest first: the 2000000000000 ms picture is row 0, shown as 2033-05-18, and
        // the missing one follows with its date and a note.
        assertEquals("2033-05-18", rowText(list, 0, R.id.picInfo));
        assertEquals("2001-09-09 - Image is missing", rowText(list, 1, R.id.picInfo));
    }

    @Test
    public void aPictureIsTakenWithTheCamera() throws Exception {
        PicActivity pics = start(PicActivity.class);
        menu(pics, R.id.menuItemTakePicture);
        // With no app resolving ACTION_IMAGE_CAPTURE, the screen only shows a toast.
        assertEquals("No Camera App found", ShadowToast.getTextOfLatestToast());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for the capture intent and creating the public Pictures folder
        // lets the next request go through.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();

        menu(pics, R.id.menuItemTakePicture);
        ShadowActivity.IntentForResult request = shadowOf(pics).getNextStartedActivityForResult();
        // The provider's call received the path the app chose; the name must be yinPic, then at
        // least 14 digits, then .jpg.
        File target = new File(MediaStoreStandIn.lastPath);
        assertTrue(target.getName().matches("yinPic\\d{14}\\d*\\.jpg"));
        // An OK result while nothing has been written at the target yields the no-picture toast
        // and stores no row.
        shadowOf(pics).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("no picture captured", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("select count(*) from pics"));

        menu(pics, R.id.menuItemTakePicture);
        request = shadowOf(pics).getNextStartedActivityForResult();
        target = new File(MediaStoreStandIn.lastPath);
        // Writing the file first makes the same OK result store one row with the file's name and
        // folder; that folder is named SaintYin.
        image(target.getParentFile(), target.getName());
        shadowOf(pics).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(target.getName() + "|" + target.getParent(), text("select file_name || '|' || file_path from pics"));
        assertEquals(target.getParentFile().getName(), "SaintYin");

        // A cancelled result only shows a toast.
        shadowOf(pics).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Add picture canceled", ShadowToast.getTextOfLatestToast());

        // Recreating the activity between the request and the result must not lose the pending
        // target: the result after recreate still stores one row for that file name.
        ActivityController<PicActivity> screen = Robolectric.buildActivity(PicActivity.class).setup();
        menu(screen.get(), R.id.menuItemTakePicture);
        request = shadowOf(screen.get()).getNextStartedActivityForResult();
        target = new File(MediaStoreStandIn.lastPath);
        image(target.getParentFile(), target.getName());
        screen.recreate();
        shadowOf(screen.get()).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(1, count("select count(*) from pics where file_name = ?", target.getName()));
    }

    @Test
    public void aPictureIsImportedFromTheGallery() throws Exception {
        File found = image(app().getExternalFilesDir(null), "found.png");

        PicActivity pics = start(PicActivity.class);
        menu(pics, R.id.menuItemFindPicture);
        ShadowActivity.IntentForResult request = shadowOf(pics).getNextStartedActivityForResult();
        // The screen starts a chooser whose wrapped intent asks for any image through
        // ACTION_GET_CONTENT.
        Intent chosen = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, chosen.getAction());
        assertEquals("image/*", chosen.getType());
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        // With lastPath null, the provider's query returns an empty cursor, so the picked URI
        // resolves to no file and nothing is stored.
        MediaStoreStandIn.lastPath = null;
        shadowOf(pics).receiveResult(request.intent, Activity.RESULT_OK, picked);
        assertEquals(0, count("select count(*) from pics"));

        MediaStoreStandIn.lastPath = found.getAbsolutePath();
        shadowOf(pics).receiveResult(request.intent, Activity.RESULT_OK, picked);

        // Once the query returns a path, the import stores that whole path in file_name and leaves
        // file_path null.
        assertEquals(1, count("select count(*) from pics where file_path is null and file_name = ?", found.getAbsolutePath()));
    }

    @Test
    public void aPicturesDateIsChangedRemovedAndOpened() throws Exception {
        File shot = image(app().getExternalFilesDir(null), "shot.png");
        // The date is set 3600000 ms (one hour) past the parsed day, to show that date edits keep
        // the time of day.
        picRow(shot.getParent(), shot.getName(), DateUtil.parseSimple("2026-01-10").getTime() + 3600000);
        PicActivity pics = start(PicActivity.class);
        ListView list = (ListView) pics.findViewById(R.id.picList);

        clickRow(list, 0);
        Intent open = shadowOf(pics).getNextStartedActivity();
        EditPicDataActivity edit = start(EditPicDataActivity.class, open);
        assertEquals(shot.getPath(), ((TextView) edit.findViewById(R.id.infoText)).getText().toString());
        edit.findViewById(R.id.dateButton).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2026, 1, 20) means 20 February; the stored value
        // keeps the extra hour.
        dialog.updateDate(2026, 1, 20);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(edit.getMainLooper()).idle();
        assertEquals(DateUtil.parseSimple("2026-02-20").getTime() + 3600000, count("select pic_date from pics"));

        // The date text opens the same picker; (2026, 2, 5) gives 5 March.
        edit.findViewById(R.id.dateText).performClick();
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2026, 2, 5);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(edit.getMainLooper()).idle();
        assertEquals("2026-03-05", DateUtil.formatSimple(new java.util.Date(count("select pic_date from pics"))));

        edit.findViewById(R.id.picView).performClick();
        assertEquals(Uri.fromFile(shot), shadowOf(edit).getNextStartedActivity().getData());

        // These context items act on row 0: one views the file, and edit sends the same picId that
        // the row tap sent.
        contextItem(pics, R.id.menuItemOpenInGallery, 0);
        Intent view = shadowOf(pics).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(shot), view.getData());

        contextItem(pics, R.id.menuItemEditPic, 0);
        assertEquals(open.getIntExtra("picId", 0), shadowOf(pics).getNextStartedActivity().getIntExtra("picId", -1));

        // Removing deletes the row and empties the list but leaves the image file on disk.
        contextItem(pics, R.id.menuItemRemovePic, 0);
        assertEquals(0, count("select count(*) from pics"));
        assertEquals(0, list.getCount());
        assertTrue(shot.exists());

        // The unknown id 42 makes the screen finish during create, with a toast naming the id.
        edit = Robolectric.buildActivity(EditPicDataActivity.class,
                new Intent(app(), EditPicDataActivity.class).putExtra("picId", 42)).create().get();
        assertTrue(edit.isFinishing());
        assertEquals("Could not find pic for id: 42", ShadowToast.getTextOfLatestToast());
    }
}
