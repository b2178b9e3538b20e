package edu.beltalin.royalshykdic.fragments;

/**
 * Opens the Korean grammar app's store page.
 */
class KoreanGrammarClickListener extends StorePageClickListener
{
    KoreanGrammarClickListener( AboutFragment fragment )
    {
        super( fragment, "edu.beltalin.koreangrammar" );
    }
}
