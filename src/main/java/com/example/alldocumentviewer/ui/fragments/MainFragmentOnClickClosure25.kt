/*
 * Stateless singleton callback; invoking it runs no code and returns Unit.
 */
package com.example.alldocumentviewer.ui.fragments

internal object MainFragmentOnClickClosure25 : () -> Unit {
  public override fun invoke() {
  }
}
