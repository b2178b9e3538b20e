package edu.beltalin.royalshykdic.fragments;

/**
 * Opens the flashcard app's store page.
 */
class FlipFlashCardImageClickListener extends StorePageClickListener
{
    FlipFlashCardImageClickListener( AboutFragment fragment )
    {
        super( fragment, "edu.beltalin.flipflashcard" );
    }
}
