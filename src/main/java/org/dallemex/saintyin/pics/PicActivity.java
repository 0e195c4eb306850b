/*
 * Lists the stored pictures newest first and adds new ones, either from a camera app or by picking
 * an existing image. Both additions go out through startActivityForResult, each with its own
 * request code. They come back in onActivityResult, which saves a Pic record through the pic
 * service, and onResume, which Android runs after that result, reloads the list from the service.
 * A row tap or the context menu opens the edit screen with the pic id; the context menu can also
 * delete the record or open the image in a gallery app. The camera's target file is the one piece
 * of state that must survive between the request and its result.
 */
package org.dallemex.saintyin.pics;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.SaintYinOptionsItemActivity;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.AppItemTask;
import org.dallemex.synth.android.ItemClickTask;
import org.dallemex.synth.android.SynthBox;

public class PicActivity extends SaintYinOptionsItemActivity {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a picked image.
     */
    private static final int SNAP_PIC = 1;
    private static final int FIND_PIC = 2;
    
    private PicAdapter pics;
    private PicService picService;
    /**
     * The camera's target file. It is set in takePicture, kept in the saved state and read back in
     * onActivityResult.
     */
    private File lastPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pics);
        picService = getApp().getPicService();
                
        ListView picList = (ListView) findViewById(R.id.picList);
        pics = new PicAdapter(this);
        picList.setAdapter(pics);
        
        // A tap on a row opens the date editor for that pic.
        new ItemClickTask<Pic>(picList, new AppItemTask<Pic>() {
            @Override
            public void run(Pic item) {
                editPicData(item);
            }
        });
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(picList);
        // A camera request outlives a recreated screen, so its target file comes back from the
        // saved state.
        String lastPicPath = BundleHelper.getString("lastPic", savedInstanceState);
        if(lastPicPath != null) {
            lastPic = new File(lastPicPath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera file is saved; otherwise nothing is written.
        if(lastPic != null) {
            outState.putString("lastPic", lastPic.getPath());
        }
    }

    private void openInGallery(Pic item) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(item.getFullFileName())), "image/*");
        startActivity(intent);
    }
    
    @Override protected void onResume() {
        super.onResume();
        // Reloads every pic on each resume, which also picks up pics added in onActivityResult and
        // dates changed in the edit screen.
        pics.setItems(picService.getAllPics());
    }
    
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getSupportMenuInflater().inflate(R.menu.pics_menu, menu);
        return true;
    }
    
    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        boolean retValue = true;
        switch (item.getItemId()) {
            case R.id.menuItemTakePicture: takePicture(); break;
            case R.id.menuItemFindPicture: findPicture(); break;
            default: retValue = false;
        }
        return retValue;
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.pics_context, menu);
    }
    
    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        super.onContextItemSelected(item);
        boolean retValue = true;
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The row id from the menu info is used as the index into the adapter.
        Pic pic = pics.get((int) menuInfo.id);
        
        switch(item.getItemId()) {
            case R.id.menuItemRemovePic:
                // Removes the database row and the list entry; the image file itself stays on
                // storage.
                picService.deletePic(pic.getId());
                pics.removeItem(pic);
                break;
            case R.id.menuItemEditPic:
                editPicData(pic);
                break;
            case R.id.menuItemOpenInGallery:
                openInGallery(pic);
                break;
            default: retValue = false;
        }
        return retValue;
    }

    private void editPicData(Pic item) {
        Intent intent = new Intent(this, EditPicDataActivity.class);
        intent.putExtra("picId", item.getId());
        startActivity(intent);
    }

    private void findPicture() {
        // ACTION_GET_CONTENT with an image type lets the user choose any app that returns an
        // image. The result arrives under FIND_PIC.
        Intent selectIntent = new Intent();
        selectIntent.setType("image/*");
        selectIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(selectIntent, "Select Picture"), FIND_PIC);
    }

    private void takePicture() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app handles image capture before a target file is created, so no empty
        // file is left behind when none does.
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        
        if(appList.size() > 0) {
            // Creates an empty file in the album folder for the camera to write into through
            // EXTRA_OUTPUT. A null result means the folder or the file could not be made.
            lastPic = getApp().getPicService().getNewPicFileNameAndPath();
            if(lastPic != null) {
                SynthBox.toast("saving to: "+lastPic, this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(lastPic));
                startActivityForResult(intent, SNAP_PIC);
            } else {
                SynthBox.toast("Could not access storage. Is SD Card available?", this);
            }
        } else {
            SynthBox.toast("No Camera App found", this);
        }
    }
    
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, from either request, only shows a cancel message; super runs
        // in every case.
        if(resultCode == RESULT_OK) {
            if(requestCode == FIND_PIC) {
                saveFind(data);
            } else if(requestCode == SNAP_PIC) {
                saveSnap();
            }
        } else {
            SynthBox.toast("Add picture canceled", this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The picked image's whole path goes into the file name, with no separate path. saveSnap
     * instead stores the name and the album folder apart.
     */
    private void saveFind(Intent data) {
        Uri selectedImageUri = data.getData();
        String path = getPath(selectedImageUri);

        if(path != null) {
            Pic pic = new Pic();
            pic.setDate(new Date());
            pic.setFileName(path);
            picService.addPic(pic);
        }
    }
    
    /**
     * Asks the content provider for the image's file path through the media DATA column.
     */
    private String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, projection, null, null, null);
        String path = null;
        if (cursor != null) {
            try {
                // A provider without the column, or with no row, gives no path and nothing is saved.
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            } finally {
                cursor.close();
            }
        } else {
            // cursor is null. Assume uri is absolute file path
            path = uri.getPath();
        }

        return path;
    }    

    private void saveSnap() {
        // The file was created empty before the camera started, so a size of zero means nothing
        // was captured, and such a file is deleted.
        if(lastPic == null || !lastPic.exists() || lastPic.length() <= 0) {
            SynthBox.toast("no picture captured", this);
            if(lastPic != null) {
                lastPic.delete();
            }
        } else {
            // Tells the media scanner about the new photo so gallery apps list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(lastPic); 
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            
            Pic pic = new Pic();
            pic.setDate(new Date());
            pic.setFileName(lastPic.getName());
            // The album folder comes from the service again, the same call that
            // getNewPicFileNameAndPath uses for the target file.
            pic.setPath(picService.getAlbumPath().toString());
            
            picService.addPic(pic);
        }
    }
}
