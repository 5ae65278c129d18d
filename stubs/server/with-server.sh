#!/usr/bin/env bash
# Runs a command with the STAND-IN for the remote services (stubs/server/Server.java) up:
# makes the key material and the JVM hosts file in .standin/ (self-signed certificate made with
# keytool, trust store .standin/trust.p12, password changeit), starts the server on 127.0.0.1:443,
# waits until it listens, runs the command, stops the server and returns the command's exit code.
# Usage: bash stubs/server/with-server.sh <command...>     e.g. ... mvn -B test
set -u
root="$(cd "$(dirname "${BASH_SOURCE[0]}")/../.." && pwd)"
dir="$root/.standin"
hosts="api.mail.cx tempmail.plus lubansms.com outbox.example config.example feedback.example upload.example"
mkdir -p "$dir"

san="dns:localhost,ip:127.0.0.1"
for h in $hosts; do san="$san,dns:$h"; done
# New key material whenever the host list changes (or none is there yet).
if [ ! -f "$dir/server.p12" ] || [ ! -f "$dir/trust.p12" ] || [ "$(cat "$dir/san" 2>/dev/null)" != "$san" ]; then
    rm -f "$dir/server.p12" "$dir/trust.p12" "$dir/server.crt"
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
        -ext "SAN=$san" -keystore "$dir/server.p12" -storetype PKCS12 \
        -storepass changeit -keypass changeit >/dev/null 2>&1 || { echo "keytool failed" >&2; exit 1; }
    keytool -exportcert -rfc -alias standin -keystore "$dir/server.p12" -storepass changeit \
        -file "$dir/server.crt" >/dev/null 2>&1
    keytool -importcert -noprompt -alias standin -file "$dir/server.crt" -keystore "$dir/trust.p12" \
        -storetype PKCS12 -storepass changeit >/dev/null 2>&1 || { echo "keytool failed" >&2; exit 1; }
    echo "$san" > "$dir/san"
fi
echo "127.0.0.1 localhost $hosts" > "$dir/hosts"

# Start the server; if the port is held by another run, try again until it is free (bounded).
log="$dir/server.log"
pid=""
deadline=$((SECONDS + 300))
while [ -z "$pid" ]; do
    java "$root/stubs/server/Server.java" "$dir/server.p12" "$root/stubs/server/sms-data.json" >"$log" 2>&1 &
    candidate=$!
    for _ in $(seq 1 120); do
        if grep -q "listening" "$log" 2>/dev/null; then pid=$candidate; break; fi
        kill -0 "$candidate" 2>/dev/null || break
        sleep 0.5
    done
    if [ -z "$pid" ]; then
        kill "$candidate" 2>/dev/null
        wait "$candidate" 2>/dev/null
        if [ "$SECONDS" -ge "$deadline" ]; then
            echo "stand-in server did not start:" >&2
            cat "$log" >&2
            exit 1
        fi
        sleep 2
    fi
done

"$@"
rc=$?
kill "$pid" 2>/dev/null
wait "$pid" 2>/dev/null
exit $rc
