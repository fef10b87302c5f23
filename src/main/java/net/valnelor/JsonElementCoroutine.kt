/*
 * Reads one JSON element by peeking at the next token and dispatching on it. Tokens 1 and 0 read a
 * value with true or false, 6 reads an object through the recursion scope, 8 reads an array, and
 * anything else fails through the lexer.
 */
package net.valnelor

import app.parsing.Tokenizer
import app.util.ElementReader
import kotlinx.serialization.json.JsonElement
import recursion.RecursionScope

class JsonElementCoroutine(private val jsonReader: ElementReader, private val scope: RecursionScope) {
  suspend fun run(): JsonElement {
    val lexer = jsonReader.lexer as Tokenizer
    return when (lexer.peekToken().toInt()) {
      1 -> jsonReader.readValue(true)
      0 -> jsonReader.readValue(false)
      6 -> ElementReader.readObject(jsonReader, scope)
      8 -> jsonReader.readArray()
      else -> lexer.fail("Can't begin reading element, unexpected token")
    }
  }
}
