package edu.beltalin.royalshykdic.fragments;

/**
 * Opens the Khmer card app's store page.
 */
class KhmerCardClickListener extends StorePageClickListener
{
    KhmerCardClickListener( AboutFragment fragment )
    {
        super( fragment, "edu.beltalin.khmercard" );
    }
}
