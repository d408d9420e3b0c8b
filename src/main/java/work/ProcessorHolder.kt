package work

import runtime.Response

/**
 * Runs requests through the processor registered for their action: 200 with its output,
 * 404 for an unknown action, 500 with the failure when it throws.
 */
class ProcessorHolder {
    private val processors = HashMap<String, (String?) -> String?>()

    fun register(action: String, processor: (String?) -> String?) {
        // Registering an action again replaces its earlier processor.
        processors[action] = processor
    }

    fun process(request: Request, response: Response) {
        val processor = processors[request.action]
        if (processor == null) {
            response.status = 404
            return
        }
        try {
            // A throw skips both assignments, so the body keeps its earlier value.
            response.body = processor(request.input)
            response.status = 200
        } catch (exception: Exception) {
            // Only Exceptions become 500; Errors propagate to the caller.
            response.status = 500
            response.error = exception
        }
    }
}
