/*
 * Stateless singleton callback; invoking it runs no code and returns Unit.
 */
package com.example.alldocumentviewer.ui.fragments

internal object MainFragmentOnClickClosure : () -> Unit {
  public override fun invoke() {
  }
}
