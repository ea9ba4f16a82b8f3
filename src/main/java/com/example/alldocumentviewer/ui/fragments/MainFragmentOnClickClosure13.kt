/*
 * Stateless singleton callback; invoking it runs no code and returns Unit.
 */
package com.example.alldocumentviewer.ui.fragments

internal object MainFragmentOnClickClosure13 : () -> Unit {
  public override fun invoke() {
  }
}
