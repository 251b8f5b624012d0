/*
 * Stand-in for the platform's base filter, which no registry serves.
 */
package com.utraffic.cbb.common.filter;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.Filter;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Base of the filters, with a response wrapper that keeps the body back.
 */
public abstract class BaseHtmlEscapeFilter implements Filter {

    /**
     * Keeps everything written through getOutputStream or getWriter and hands it back from
     * getByteArray; headers and status go to the wrapped response.
     */
    public static class CharResponseWrapper extends HttpServletResponseWrapper {

        private final ByteArrayOutputStream output = new ByteArrayOutputStream();

        private PrintWriter writer;

        public CharResponseWrapper(HttpServletResponse response) {
            super(response);
        }

        @Override
        public ServletOutputStream getOutputStream() {
            return new ServletOutputStream() {
                @Override
                public boolean isReady() {
                    return true;
                }

                @Override
                public void setWriteListener(WriteListener writeListener) {
                    throw new UnsupportedOperationException("the body is kept back, not sent");
                }

                @Override
                public void write(int b) {
                    output.write(b);
                }
            };
        }

        @Override
        public PrintWriter getWriter() throws UnsupportedEncodingException {
            if (null == writer) {
                writer = new PrintWriter(new OutputStreamWriter(output, getCharacterEncoding()));
            }
            return writer;
        }

        public byte[] getByteArray() {
            if (null != writer) {
                writer.flush();
            }
            return output.toByteArray();
        }
    }
}
