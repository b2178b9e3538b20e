/*
 * Keeps the bookmarked words as lines in a private file and shows them through BookmarkAdapter.
 * onResume reloads the file into the adapter, and onPause writes the adapter back and sends a
 * broadcast, so changes such as remove-all reach disk only when the fragment pauses. Menu actions
 * share the list as text, export it to the public Downloads folder as a readable list or as a
 * delimited flashcard file handed to another app, or clear it after confirmation. Share and both
 * exports expand each bookmark into dictionary rows through WordRepository and buildEntryText.
 * Exports check storage permission on API 23 and later, and the flashcard app's reply arrives in
 * onActivityResult under exportRequestCode.
 */
package edu.beltalin.royalshykdic.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.adapter.BookmarkAdapter;
import edu.beltalin.royalshykdic.database.WordRepository;
import edu.beltalin.royalshykdic.model.Word;

public class BookmarksFragment extends Fragment 
{
    ListView bookmarkList;
    /**
     * Starts empty and is handed to the adapter; onResume replaces this field with a new list, so
     * saves and exports read the adapter, not this field.
     */
    ArrayList<String> bookmarks = new ArrayList<>();
    BookmarkAdapter bookmarkAdapter;
    /**
     * Request code for the flashcard preview launch, matched again in onActivityResult.
     */
    final int exportRequestCode = 1001;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_bookmarks, container, false );
        
        // The adapter starts with the empty list and is filled in onResume, which runs after this
        // method.
        bookmarkAdapter = new BookmarkAdapter( getContext(), 0, bookmarks );
        
        bookmarkList = view.findViewById( R.id.myListView );
        bookmarkList.setAdapter( bookmarkAdapter );
        bookmarkList.setOnItemClickListener( new BookmarkItemClickListener( this ) );

        return view;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Only the flashcard export result is handled here; a result other than RESULT_OK shows
        // nothing.
        if( requestCode == exportRequestCode )
        {
            if( resultCode == Activity.RESULT_OK )
            {
                Snackbar snackbar;
                // A null data intent counts as success; a returned intent carries an error message
                // under "ERROR_MSG_EXTRA", shown after a fixed prefix.
                if (data == null)
                {
                    snackbar = Snackbar.make( bookmarkList, R.string.export_flashcard_success, Snackbar.LENGTH_LONG );
                    // The action button opens the flashcard app through
                    // FlipFlashCardLaunchListener.
                    snackbar.setAction(R.string.check_it_out, new FlipFlashCardLaunchListener(this));
                } else {
                    String errMsg = data.getStringExtra( "ERROR_MSG_EXTRA" );
                    snackbar = Snackbar.make( bookmarkList,
                            getString( R.string.error_prefix_from_flipflashcard )  + errMsg,
                            Snackbar.LENGTH_LONG );
                }
                snackbar.show();
            }
        }

        super.onActivityResult( requestCode, resultCode, data );
    }

    private void showSuggestAppDialog( String message )
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The root is null because the dialog supplies its own parent for the view.
        View dialogView = inflater.inflate( R.layout.dialog_suggest_app, null );

        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
        // The dialog's only button takes the passed label and leads to the store listing through
        // GetFlipFlashCardListener.
        builder.setPositiveButton( message, new GetFlipFlashCardListener( this ) );
        builder.setView( dialogView );

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    private void showRemoveAllDialog()
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
    	builder.setMessage( R.string.dialog_remove_msg );
    	// Confirming clears the adapter; the cancel listener does nothing, and the dialog closes
    	// in both cases.
    	builder.setPositiveButton( R.string.dialog_remove_button, new RemoveAllConfirmListener( this ) );
    	builder.setNegativeButton( R.string.dialog_discard_button, new CancelDialogListener( this ) );
    	
    	AlertDialog dialog = builder.create();
    	dialog.show();
    }

    /**
     * Reads one bookmark per line. A missing file, as before the first save, gives an empty list
     * because FileNotFoundException is caught, and an IOException partway keeps the lines read
     * before it.
     */
    private ArrayList<String> loadBookmarks() {
        ArrayList<String> bookmarks = new ArrayList<>();
        BufferedReader reader = null;
    	
    	try {
    		FileInputStream fis = getActivity().openFileInput( "SearchHistoryData.txt" );
    	    reader = new BufferedReader( new InputStreamReader( fis ) );
    	    String bookmark;
    	    while( ( bookmark = reader.readLine() ) != null )
    	    {
    	        bookmarks.add( bookmark );
    	    }   	    
    	} catch( FileNotFoundException fnfe ) {
    		fnfe.printStackTrace();
    	} catch( IOException ioe ) {
    	    ioe.printStackTrace();
    	} finally {
    		try {
				// Closing the reader also closes the wrapped file stream.
				if( reader != null ) {
                    reader.close();
                }
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    	
    	return bookmarks;
	}
    
    // Save bookmarks to phone internal storage
    private void saveBookmarks() {    	
    	PrintWriter writer = null;
    	
    	try {
    		// MODE_PRIVATE replaces the file's contents, so a completed save holds exactly the
    		// adapter's items in list order.
    		FileOutputStream fos = getActivity().openFileOutput( "SearchHistoryData.txt", Context.MODE_PRIVATE );
    		OutputStreamWriter osw = new OutputStreamWriter( fos );
    		BufferedWriter bw  = new BufferedWriter( osw );
    	 	writer = new PrintWriter( bw );
    	 	
    	 	// One line per item; the file is read back line by line, so an item containing a line
    	 	// break would come back as several bookmarks.
    	 	for( int i = 0; i < bookmarkAdapter.getCount(); i++ )
    	 	    writer.println( bookmarkAdapter.getItem( i ) );
    		 
    	} catch( IOException ioe ) {
    		ioe.printStackTrace();
    	} finally {
    		// Closing the writer flushes the buffered lines; without it the file could be left
    		// empty or cut short.
    		if( writer != null )
    			writer.close();
    	}
    }

    // Send intent to share bookmarks
    private void shareBookmarks() {    	
       	// Compose title of the bookmark
    	SimpleDateFormat sdf1 = new SimpleDateFormat( "yyyyMMddHHmmss" );
        Calendar calendar = Calendar.getInstance();
        String bookmarks_label = "Bookmarks";
        // The subject is "Bookmarks" followed by a 14-digit timestamp (year, month, day, hour,
        // minute, second), so shares made in different seconds get different titles.
        String bookmarks_title = bookmarks_label + sdf1.format( calendar.getTime() );
                 
        WordRepository repository = new WordRepository( getContext() );
        
    	// Compose text entry for each search history item
    	String entry_text = "";
    	entry_text += bookmarks_title;
    	entry_text += "\n----\n\n";
    	// Text layout: the title, a "----" line, a blank line, and then for each bookmark a
    	// numbered marker such as "1::", its entry and a blank line.
    	for( int i = 0; i < bookmarkAdapter.getCount(); i++ ) {
			// Look up the dictionary rows for the bookmark
			String bookmark = bookmarkAdapter.getItem( i );		    		    	
    		ArrayList<Word> result = repository.findWords( bookmark );
    		String buf = buildEntryText( result, bookmark );
    		entry_text += ( i + 1 ) + "::\n";
    		entry_text += buf + "\n\n";    		 
    	}
    	// The repository is closed only after the loop because every item queries it.
    	repository.close();
    		        
    	// Share intent
    	Intent sharingIntent = new Intent( Intent.ACTION_SEND );
    	sharingIntent.setType( "text/plain" );
    	sharingIntent.putExtra( Intent.EXTRA_TEXT, entry_text );
    	sharingIntent.putExtra( Intent.EXTRA_SUBJECT, bookmarks_title );    	
    	// The chooser asks for a target app on every share instead of using a default.
    	startActivity( Intent.createChooser( sharingIntent, getString( R.string.action_share_with ) ) );
    }

    // Joins the rows into one entry, led by the field that contains the word
    private String buildEntryText( ArrayList<Word> rows, String wordText )
    {
        // The three fields are joined with "; ". A value is skipped when it already occurs as a
        // substring: rows "run" then "running" give "run; running", but "running" then "run" give
        // just "running".
        String localEntryText = "";
        String headword = "";
        String translation = "";
        String pronunciations = "";

        for( int j = 0; j < rows.size(); j++ )
        {
            Word row = rows.get( j );
            String headwordVal = row.getWord();
            String translationVal = row.getTranslation();
            String pronunciationVal = row.getType();
            String partOfSpeech = row.getTypeExtra();

            if( !headword.contains( headwordVal ) )
                headword = headword.equals( "" ) ? headword + headwordVal : headword + "; " + headwordVal;
            if( !translation.contains( translationVal ) )
                translation = translation.equals( "" ) ? translation + translationVal : translation + "; " + translationVal;
            // Duplicates are checked on the type value alone, but the appended text is type plus
            // typeExtra.
            if( !pronunciations.contains( pronunciationVal ) )
            {
                String pronAndDef = pronunciationVal + " " + partOfSpeech;
                pronunciations = pronunciations.equals( "" ) ? pronunciations + pronAndDef : pronunciations + "; " + pronAndDef;
            }
        }

        // Headword is tested first, so a word found in both the headword and the translation puts
        // the headword first. If none of the joined fields contains the word, the result is empty.
        if( headword.contains( wordText ) )
        {
            localEntryText = headword + "\n";
            localEntryText += "    " + translation + "\n";
            localEntryText += "    " + pronunciations;
        } else if(translation.contains( wordText ) ) {
            localEntryText = translation + "\n";
            localEntryText += "    " + headword + "\n";
            localEntryText += "    " + pronunciations;
        } else if(pronunciations.contains( wordText ) ) {
            localEntryText = pronunciations  + "\n";
            localEntryText += "    " + headword + "\n";
            localEntryText += "    " + translation;
        }
        return localEntryText;
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();    	
    	// Saving here is the only place the adapter's list is written to disk.
    	this.saveBookmarks();
        getContext().sendBroadcast( new Intent( "com.example.royalshykdic.widget.FORCE_WIDGET_UPDATE" ) );
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	// Reloading replaces the list in memory with the file's contents, so it relies on onPause
    	// having saved first.
    	bookmarks = this.loadBookmarks();
    	bookmarkAdapter.updateWords( bookmarks );
    }
    
    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) 
    {
        inflater.inflate( R.menu.bookmarks, menu );
        super.onCreateOptionsMenu( menu, inflater );
    }

    private void requestWriteStoragePermission()
    {
        Activity activity = getActivity();
        // The rationale dialog is shown when the system asks for it; its OK button makes the same
        // request. Otherwise the permission is requested at once under code 1.
        if( shouldShowRequestPermissionRationale( Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
        {
            AlertDialog.Builder builder = new AlertDialog.Builder( activity );
            builder.setMessage( R.string.permission_write_external_storage_rationale );
            builder.setTitle( R.string.permission_required );
            builder.setPositiveButton( android.R.string.ok, new StoragePermissionDialogListener( this ) );
            builder.create().show();
        } else {
            requestPermissions( new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },  1 );
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
    {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        // Only code 1 is handled. A grant does not rerun the export, so the user has to pick the
        // menu item again.
        if( requestCode == 1 )
        {
            // Received permission result for write external storage permission
            if( grantResults.length == 1 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
                Snackbar.make( bookmarkList, R.string.permissions_write_granted, Snackbar.LENGTH_LONG ).show();
            else
                Snackbar.make( bookmarkList, R.string.permissions_write_not_granted, Snackbar.LENGTH_LONG ).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // An empty list stops every menu item here, including remove-all and ids meant for the
        // superclass, and reports it as handled.
        if( bookmarkAdapter.getCount() == 0 )
        {
            Snackbar snackbar = Snackbar.make( bookmarkList, R.string.no_bookmarks, Snackbar.LENGTH_SHORT );
            snackbar.setAction( R.string.ok, null );
            snackbar.show();
            return true;
        }

        int id = item.getItemId();

        // The runtime check applies only to the two export actions on API 23 and later; older
        // versions grant the permission at install time.
        if( ( id == R.id.action_export || id == R.id.action_flashcard ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            int permissionCheck = ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE );
            if( permissionCheck != PackageManager.PERMISSION_GRANTED )
            {
                requestWriteStoragePermission();
                return true;
            }
        }

        switch( id )
        {
            case R.id.action_remove_all:
                showRemoveAllDialog();
                return true;
            case R.id.action_upload:
                shareBookmarks();
                return true;
            case R.id.action_export:
            {
                // false selects the readable format; the result is an absolute file path, or null
                // on failure.
                String saveTextPath = exportBookmarks( false );
                Snackbar snackbar;
                if( saveTextPath == null )
                {
                    snackbar = Snackbar.make( bookmarkList, getString( R.string.error_cannot_export ), Snackbar.LENGTH_LONG );
                } else {
                    snackbar = Snackbar.make
                    (
                        bookmarkList, getString( R.string.exported_to ) + ( saveTextPath ),
                        Snackbar.LENGTH_LONG
                    );
                }
                snackbar.setAction( R.string.ok, null );
                snackbar.show();
                return true;
            }
            case R.id.action_flashcard:
            {
                // true selects the flashcard format; the result is a file URI string, or null on
                // failure.
                String saveTextUri = exportBookmarks( true );
                if( saveTextUri == null )
                {
                    Snackbar snackbar = Snackbar.make
                    (
                        bookmarkList,
                        getString( R.string.error_cannot_export ),
                        Snackbar.LENGTH_LONG
                    );
                    snackbar.setAction( R.string.ok, null );
                    snackbar.show();
                } else {
                    Intent intent = new Intent();
                    // The explicit component targets the other app's preview screen. A
                    // SecurityException is read as needing a newer version and
                    // ActivityNotFoundException as the app being absent; both show a snackbar and
                    // a dialog linking to the store.
                    intent.setClassName( "edu.beltalin.flipflashcard", "edu.beltalin.flipflashcard.PreviewActivity" );
                    intent.putExtra( "FILE_URI_EXTRA", saveTextUri );
                    int middleButtonMsg;
                    int rightButtonMsg;
                    try
                    {
                        startActivityForResult( intent, exportRequestCode );
                        return true;
                    } catch( SecurityException e)  {
                        middleButtonMsg = R.string.new_version_required;
                        rightButtonMsg = R.string.action_get_update;
                    } catch( ActivityNotFoundException e) {
                        middleButtonMsg = R.string.app_required;
                        rightButtonMsg = R.string.action_get_app;
                    }
                    Snackbar snackbar = Snackbar.make( bookmarkList, middleButtonMsg, Snackbar.LENGTH_LONG );
                    snackbar.show();
                    this.showSuggestAppDialog( getString( rightButtonMsg ) );
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected( item );
        }
    }

    @Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		setHasOptionsMenu( true );
	}

    /**
     * Returns true only for MEDIA_MOUNTED; a read-only mount or missing storage gives false.
     */
    public boolean isExternalStorageMounted() {
        if( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) )
            return true;
        return false;
    }
    
    /**
     * Writes the bookmarks to a timestamped file in Downloads/FlipFlashcard and returns its
     * location. It returns null when storage is not mounted or an IOException occurs.
     */
    public String exportBookmarks( boolean forFlashcard )
    {
        if( isExternalStorageMounted() )
        {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            String bookmarksLbl = "Bookmarks" + sdf1.format( calendar.getTime() );
            String saveFileName = bookmarksLbl + ".txt";
            String saveFileTitle = bookmarksLbl;
            WordRepository repository = new WordRepository( getContext() );

            try {
                File root = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS );
                // mkdirs results are ignored; if the folders cannot be made, opening the stream
                // throws FileNotFoundException, which is an IOException and leads to null.
                root.mkdirs();
                File ffcDir = new File( root.getAbsolutePath() + "/FlipFlashcard" );
                ffcDir.mkdirs();
                File savedFile = new File( ffcDir, saveFileName );
                FileOutputStream fos = new FileOutputStream( savedFile );
                // UTF-8 is set explicitly so non-ASCII dictionary text is written the same way on
                // every device.
                PrintWriter writer = new PrintWriter( new BufferedWriter( new OutputStreamWriter( fos, "UTF-8" ) ) );

                writer.println( saveFileTitle );
                String delim = "----\n";
                String entrydelim1 = "::\n";
                String entrydelim2 = "\n";
                // Flashcard format: a "####" line, then for each bookmark a line such as
                // "apple~~~~<entry>" followed by a ";;;;" line. The readable format uses "----",
                // numbered "1::" lines with line breaks, and a blank separator line.
                if( forFlashcard )
                {
                    delim = "####";
                    entrydelim1 = "~~~~";
                    entrydelim2 = ";;;;";
                }
                writer.println( delim );

                for( int i = 0; i < bookmarkAdapter.getCount(); i++ ) {
                    String wordText = bookmarkAdapter.getItem( i );
                    ArrayList<Word> rows = repository.findWords( wordText );
                    String localEntryText = buildEntryText( rows, wordText );

                    // The readable file is numbered from 1; the flashcard file uses the bookmark
                    // word itself as the card key.
                    if( !forFlashcard )
                        writer.println( ( i + 1 ) + entrydelim1 + localEntryText );
                    else
                        writer.println( wordText + entrydelim1 + localEntryText );
                    writer.println( entrydelim2 );
                }

                // The writer is closed before the location is returned, so the file is complete
                // before the snackbar shows it or the other app reads it.
                writer.close();
                fos.close();
                repository.close();

                String path;
                // The flashcard app receives a file URI string, while the snackbar shows a plain
                // path.
                if( forFlashcard )
                    path = Uri.fromFile( savedFile ).toString();
                else
                    path = savedFile.getAbsolutePath();

                return path;
            }
            catch( IOException ioe ) {
                // Export failed; null is returned below
                repository.close();
            }
        }
     
        return null;
    }
}
