// Stand-in for the Word/Slide to PDF conversion server (not reachable from here): see the class comment below.
package com.example.conversionserver

import com.google.gson.Gson
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import javax.net.ssl.SSLContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.buffer
import okio.source
import org.apache.poi.extractor.ExtractorFactory

/**
 * Stand-in for the conversion service that R.string.baseurl names (the real one cannot be reached from here).
 * It speaks the API as ConvertApi and ClientRequest use it, over HTTPS on this machine only:
 *   base server (the port of R.string.baseurl):
 *     GET  v1/start            -> {"server": "localhost:<port of the task server>", "task": id}
 *   task server (a free port):
 *     POST v1/upload           multipart "task" + "file" -> {"server_filename": name, "scanned": "false"}
 *     POST v1/process          form task, files[0][server_filename], output_filename, convert_to=pdf, ... -> ProcessResponse
 *     GET  v1/download/<task>  -> the PDF
 * The conversion is real: Apache POI reads the text of the uploaded .doc/.docx/.ppt/.pptx (by its content, the app
 * uploads a copy named .doc or .ppt), iText writes it as a PDF, one paragraph a line. Errors answer a 400 with
 * {"error": {"message": ...}}, the body ConvertApi reads. The certificate is made for localhost at the start;
 * a client trusts [certificate].
 * Start: ConversionServer(baseUrl).start() in a test, or main() (see README.md).
 */
class ConversionServer(private val baseUrl: String) {

    private class Task(val id: String) {
        var upload: File? = null
        var serverFilename = ""
        var pdf: ByteArray? = null
        var outputFilename = ""
    }

    private val tasks = HashMap<String, Task>()
    private val folder = kotlin.io.path.createTempDirectory("conversion").toFile()
    private var base: HttpsServer? = null
    private var taskServer: HttpsServer? = null

    fun start(): ConversionServer {
        taskServer = listen(0).apply {
            createContext("/v1/upload") { answer(it) { upload(it) } }
            createContext("/v1/process") { answer(it) { process(it) } }
            createContext("/v1/download/") { answer(it) { download(it) } }
            start()
        }
        base = listen(URI(baseUrl).port).apply {
            createContext("/v1/start") { answer(it) { startTask() } }
            start()
        }
        return this
    }

    /** The task server goes down; the base server still hands out tasks on it. */
    fun stopTaskServer() = taskServer?.stop(0)

    fun stop() {
        base?.stop(0)
        stopTaskServer()
        folder.deleteRecursively()
    }

    /** Listens on localhost; a port that another run holds is waited for (a minute at most). */
    private fun listen(port: Int): HttpsServer {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            try {
                return HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
                    .apply { httpsConfigurator = HttpsConfigurator(sslContext) }
            } catch (e: BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    private fun startTask(): Reply {
        val task = Task(UUID.randomUUID().toString().replace("-", ""))
        synchronized(tasks) { tasks[task.id] = task }
        return Reply.json(mapOf("server" to "localhost:${taskServer!!.address.port}", "task" to task.id))
    }

    private fun task(id: String?) = synchronized(tasks) { tasks[id] } ?: throw RequestError("Task not found")

    private fun upload(exchange: HttpExchange): Reply {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").toMediaType().parameter("boundary")
            ?: throw RequestError("Multipart body expected")
        var taskId: String? = null
        var name = ""
        var bytes: ByteArray? = null
        MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                when (Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)) {
                    "task" -> taskId = part.body.readUtf8()
                    "file" -> {
                        name = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                        bytes = part.body.readByteArray()
                    }
                    else -> part.body.readByteArray()
                }
            }
        }
        val task = task(taskId)
        val content = bytes ?: throw RequestError("No file uploaded")
        task.serverFilename = UUID.randomUUID().toString().replace("-", "") + "." + name.substringAfterLast('.', "bin")
        task.upload = File(folder, task.serverFilename).apply { writeBytes(content) }
        return Reply.json(mapOf("server_filename" to task.serverFilename, "scanned" to "false"))
    }

    private fun process(exchange: HttpExchange): Reply {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split('&').filter { it.isNotEmpty() }
            .associate { field -> field.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it.getOrElse(1) { "" } } }
        val task = task(form["task"])
        val upload = task.upload?.takeIf { task.serverFilename == form["files[0][server_filename]"] }
            ?: throw RequestError("File not found")
        if (form["convert_to"] != "pdf") throw RequestError("Only conversion to pdf is served")
        val started = System.currentTimeMillis()
        val text = try {
            ExtractorFactory.createExtractor(upload).use { it.text }
        } catch (e: Exception) {
            throw RequestError("The file could not be read: ${e.message}")
        }
        val pdf = ByteArrayOutputStream()
        val document = Document()
        PdfWriter.getInstance(document, pdf)
        document.open()
        text.trim().lines().forEach { document.add(Paragraph(it.ifEmpty { " " })) }
        document.close()
        task.pdf = pdf.toByteArray()
        task.outputFilename = (form["output_filename"] ?: "converted") + ".pdf"
        return Reply.json(mapOf(
            "download_filename" to task.outputFilename, "filesize" to upload.length(), "output_filesize" to pdf.size(),
            "output_filenumber" to 1, "output_extensions" to "[\"pdf\"]",
            "timer" to (System.currentTimeMillis() - started) / 1000.0, "status" to "TaskSuccess"))
    }

    private fun download(exchange: HttpExchange): Reply {
        val task = task(exchange.requestURI.path.substringAfter("/v1/download/"))
        val pdf = task.pdf ?: throw RequestError("Nothing converted")
        return Reply(200, "application/pdf", pdf, "attachment; filename=\"${task.outputFilename}\"")
    }

    private class RequestError(message: String) : Exception(message)

    private class Reply(val code: Int, val type: String, val body: ByteArray, val disposition: String? = null) {
        companion object {
            fun json(value: Any, code: Int = 200) = Reply(code, "application/json", Gson().toJson(value).toByteArray())
        }
    }

    private fun answer(exchange: HttpExchange, handle: (HttpExchange) -> Reply) {
        val reply = try {
            handle(exchange)
        } catch (e: RequestError) {
            Reply.json(mapOf("error" to mapOf("message" to e.message)), 400)
        } catch (e: Exception) {
            Reply.json(mapOf("error" to mapOf("message" to e.toString())), 500)
        }
        exchange.responseHeaders.set("Content-Type", reply.type)
        reply.disposition?.let { exchange.responseHeaders.set("Content-Disposition", it) }
        exchange.sendResponseHeaders(reply.code, reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    companion object {
        /** The server's certificate, for localhost (made once a process). */
        val certificate: HeldCertificate by lazy {
            HeldCertificate.Builder().commonName("localhost").addSubjectAlternativeName("localhost").build()
        }

        private val sslContext: SSLContext by lazy {
            SSLContext.getInstance("TLS").apply {
                init(arrayOf(HandshakeCertificates.Builder().heldCertificate(certificate).build().keyManager), null, null)
            }
        }
    }
}

/** Runs the server at the URL given (R.string.baseurl's value by default) and prints the certificate to trust. */
fun main(args: Array<String>) {
    val server = ConversionServer(args.firstOrNull() ?: "https://localhost:28443/").start()
    println(ConversionServer.certificate.certificatePem())
    println("Conversion server at ${args.firstOrNull() ?: "https://localhost:28443/"}; stop with Ctrl-C")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
}
